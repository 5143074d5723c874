/*
 * Request methods return an HttpResponse or throw one of two checked exceptions; FileClient calls
 * only doPostResult.
 */
package client.httputil;

/**
 * @Description Http常用方法封装
 * 
 */
public interface HttpHelper {
	HttpResponse doGetResult(String url, HttpData httpData)
			throws HttpHelperException, ConnectException;

	HttpResponse doPostResult(String url, HttpData httpData)
			throws HttpHelperException, ConnectException;
}
