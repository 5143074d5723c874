/*
 * Uploads, deletes and copies files on a remote file server over HTTP POST, using a FileClient
 * configured through setters before use. Each call stamps the request with System.nanoTime, signs
 * it from appName, key and that time, and posts it through the injected HttpHelper. It then parses
 * the XML reply into a result object, and that object's error code decides success. Connection
 * failures become FileServerException, and every other failure in the request step becomes
 * FileClientException.
 */
package client;

import client.httputil.ConnectException;
import client.httputil.HttpData;
import client.httputil.HttpFile;
import client.httputil.HttpHelper;
import client.httputil.HttpHelperException;
import client.httputil.HttpResponse;

import java.util.Arrays;
import java.util.List;

public class FileClient {
    /**
     * appName, key, httpHelper and the URL for the chosen operation must be set before a call;
     * createSign reads appName and key, and a null field is concatenated as the text null.
     */
    private String appName;
    private String key;
    private HttpHelper httpHelper;
    private String uploadUrl;
    private String deleteUrl;
    private String copyUrl;

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setDeleteUrl(String deleteUrl) {
        this.deleteUrl = deleteUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setHttpHelper(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public List<UploadResult> upload(String level_1_path, boolean batch, List<UploadFile> uploadFiles) throws FileServerException, FileClientException {

        HttpData httpData = new HttpData();

        if (level_1_path != null && level_1_path.length() > 0) {
            httpData.add("level_1_path", level_1_path);
        }
        // uploadFiles must not be null; this loop runs before the try, so a null list throws
        // NullPointerException unwrapped. A file named avatar adds the fields avatar_name and
        // avatar_value (when its value is non-null) and a file part named avatar.
        for (UploadFile uploadFile : uploadFiles) {
            httpData.add(uploadFile.getName() + "_name", uploadFile.getFileName());
            if (uploadFile.getValue() != null)
                httpData.add(uploadFile.getName() + "_value", uploadFile.getValue());
            httpData.addFile(new HttpFile(uploadFile.getName(), uploadFile.getFile()));
        }
        String time = System.nanoTime() + "";
        // Query parameters are joined as plain text; with appName box and time 123 the sign covers
        // box_<key>_123.
        String url = uploadUrl + "?appname=" + appName + "&time=" + time + "&sign=" + createSign(time) + "&batch=" + batch;
        // A non-200 status throws FileClientException inside this try, so the generic catch wraps
        // it again; the caller gets a FileClientException whose cause carries the response text.
        try {
            HttpResponse httpResponse = httpHelper.doPostResult(url, httpData);
            if (httpResponse.getStatusCode() != 200) {
                throw new FileClientException(httpResponse.getResponseText());

            } else {
                UploadResultXmlData uploadResultXmlData = new UploadResultXmlData(httpResponse.getResponseText());
                // A 200 reply can still fail; a non-zero XML error code is raised as
                // HttpHelperException and converted below.
                if (uploadResultXmlData.getError() != 0)
                    throw new HttpHelperException(httpResponse.getResponseText());
                else
                    return uploadResultXmlData.getUploadResults();
            }
        } catch (HttpHelperException e) {
            throw new FileClientException(e);
        } catch (ConnectException e) {
            // A null httpHelper gives a NullPointerException, which the last catch turns into
            // FileClientException.
            throw new FileServerException(e);
        } catch (Exception e) {
            throw new FileClientException(e);
        }
    }

    public void delete(String fileUrl) throws FileServerException, FileClientException {
        HttpData httpData = new HttpData();
        String time = System.nanoTime() + "";
        // Unlike upload, time, appname and sign travel as form fields rather than query
        // parameters.
        httpData.add("time", time);
        httpData.add("appname", appName);
        httpData.add("sign", createSign(time));
        // A null or empty fileUrl is not rejected; the request is still sent without a url field.
        if (fileUrl != null && fileUrl.length() > 0)
            httpData.add("url", fileUrl);
        try {
            HttpResponse httpResponse = httpHelper.doPostResult(deleteUrl, httpData);
            if (httpResponse.getStatusCode() != 200) {
                throw new FileClientException(httpResponse.getResponseText());
            } else {
                DeleteResultXmlData deleteResultXmlData = new DeleteResultXmlData(httpResponse.getResponseText());
                if (deleteResultXmlData.getError() != 0)
                    throw new HttpHelperException(httpResponse.getResponseText());
                else
                    return;
            }
        } catch (HttpHelperException e) {
            throw new FileClientException(e);
        } catch (ConnectException e) {
            throw new FileServerException(e);
        } catch (Exception e) {
            throw new FileClientException(e);
        }
    }

    public List<CopyResult> copy(String[] fileUrl, String[] name, boolean batch) throws FileServerException, FileClientException {
        HttpData httpData = new HttpData();
        String time = System.nanoTime() + "";
        httpData.add("time", time);
        httpData.add("appname", appName);
        httpData.add("sign", createSign(time));
        httpData.add("batch", batch + "");
        // A null or empty fileUrl fails with IllegalArgumentException before any request and
        // outside the try, so it is not wrapped; a null name array throws NullPointerException
        // here.
        if (fileUrl != null && fileUrl.length != 0) {
            httpData.add("url", Arrays.asList(fileUrl));
            httpData.add("name", Arrays.asList(name));
        } else {
            throw new IllegalArgumentException("fileUrl must has data");
        }

        try {
            HttpResponse httpResponse = httpHelper.doPostResult(copyUrl, httpData);
            if (httpResponse.getStatusCode() != 200) {
                throw new FileClientException(httpResponse.getResponseText());
            } else {
                CopyResultXmlData copyResultXmlData = new CopyResultXmlData(httpResponse.getResponseText());
                if (copyResultXmlData.getError() != 0)
                    throw new HttpHelperException(httpResponse.getResponseText());
                else
                    return copyResultXmlData.getCopyResults();
            }
        } catch (HttpHelperException e) {
            throw new FileClientException(e);
        } catch (ConnectException e) {
            throw new FileServerException(e);
        } catch (Exception e) {
            throw new FileClientException(e);
        }
    }

    /**
     * The per-request time makes each sign differ; the three parts are joined by underscores
     * before hashing.
     */
    private String createSign(String time) {
        return MD5Util.md5Encode32(appName + "_" + key + "_" + time);
    }

    public static void main(String[] args) {
        System.out.println(MD5Util.md5Encode32("box_1234567890"));
    }
}
