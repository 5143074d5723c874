/*
 * Sends GET and multipart POST requests through one shared Apache HttpClient. Both public methods
 * build a request from HttpData and pass it to execute, which reads the body and sorts failures: a
 * refused host connection becomes ConnectException, and any other I/O error becomes
 * HttpHelperException.
 */
package client.httputil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Posts multipart/form-data; returns replies of any status with their body as UTF-8 text.
 */
public class HttpClientHelper implements HttpHelper {
	private final CloseableHttpClient httpClient = HttpClients.createDefault();

	public HttpResponse doGetResult(String url, HttpData httpData) throws HttpHelperException, ConnectException {
		// GET sends only the fields, as query parameters; any files in httpData are ignored.
		return execute(RequestBuilder.get(url).addParameters(httpData.getFields().toArray(new NameValuePair[0])));
	}

	public HttpResponse doPostResult(String url, HttpData httpData) throws HttpHelperException, ConnectException {
		// RFC6532 mode writes part headers, such as field names, as UTF-8.
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.RFC6532);
		for (NameValuePair field : httpData.getFields())
			builder.addTextBody(field.getName(), field.getValue(), ContentType.create("text/plain", StandardCharsets.UTF_8));
		// Each part takes its filename from the File itself and sends the HttpFile name as the
		// form field name.
		for (HttpFile file : httpData.getFiles())
			builder.addBinaryBody(file.getName(), file.getFile());
		return execute(RequestBuilder.post(url).setEntity(builder.build()));
	}

	private HttpResponse execute(RequestBuilder request) throws HttpHelperException, ConnectException {
		try (CloseableHttpResponse response = httpClient.execute(request.build())) {
			return new HttpResponse(response.getStatusLine().getStatusCode(), EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8));
		} catch (HttpHostConnectException e) {
			// HttpHostConnectException is itself an IOException, so it must be caught first to
			// reach ConnectException.
			throw new ConnectException(e);
		} catch (IOException e) {
			throw new HttpHelperException(e);
		}
	}
}
