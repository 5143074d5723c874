/*
 * Runs FileClient end to end against a Python stub server, started once per class on a free local
 * port with app name box, key secret and a temporary storage folder. Helpers build clients with a
 * chosen key and base URL, and fetch URLs through the same HttpClientHelper. The tests check
 * upload, copy and delete round trips and which exception each failure raises.
 */
package client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import client.httputil.HttpClientHelper;
import client.httputil.HttpData;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileClientTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static Process server;
	private static String base;
	private final HttpClientHelper httpHelper = new HttpClientHelper();

	@BeforeClass
	public static void startServer() throws Exception {
		int port = freePort();
		base = "http://127.0.0.1:" + port;
		server = new ProcessBuilder("python3", "stubs/file_server.py", "" + port, "box", "secret", folder.newFolder().getPath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Reading one byte blocks until the stub writes its first output, so the tests do not
		// start before it is up.
		server.getInputStream().read();
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	private static int freePort() throws Exception {
		// Port 0 lets the OS choose a free port; closing the socket frees it for the caller to
		// use.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private FileClient client(String key, String base) {
		FileClient client = new FileClient();
		client.setAppName("box");
		client.setKey(key);
		client.setHttpHelper(httpHelper);
		client.setUploadUrl(base + "/upload");
		client.setCopyUrl(base + "/copy");
		client.setDeleteUrl(base + "/delete");
		return client;
	}

	private String fetch(String url) throws Exception {
		return httpHelper.doGetResult(url, new HttpData()).getResponseText();
	}

	@Test
	public void signIsMd5OfText() {
		assertEquals("51db8d07d254f1420c3ab663ce8eb157", MD5Util.md5Encode32("box_1234567890"));
	}

	@Test
	public void uploadCopyDelete() throws Exception {
		FileClient client = client("secret", base);
		File one = folder.newFile(), two = folder.newFile();
		// The é is written as UTF-8 to check that non-ASCII content survives the upload and the
		// UTF-8 decoding in fetch.
		Files.write(one.toPath(), "one\u00e9".getBytes("UTF-8"));
		Files.write(two.toPath(), "two".getBytes());
		List<UploadResult> uploaded = client.upload("docs", false, Arrays.asList(new UploadFile("a", "a.txt", "first", one), new UploadFile("b", "b.txt", null, two)));
		assertEquals(base + "/files/docs/a.txt", uploaded.get(0).getUrl());
		assertEquals("first", uploaded.get(0).getValue());
		// The second file was sent with a null value and comes back as an empty string.
		assertEquals("", uploaded.get(1).getValue());
		assertEquals("one\u00e9", fetch(uploaded.get(0).getUrl()));
		assertEquals("two", fetch(uploaded.get(1).getUrl()));
		List<CopyResult> copies = client.copy(new String[] { uploaded.get(0).getUrl(), uploaded.get(1).getUrl() }, new String[] { "c.txt", "d.txt" }, true);
		assertEquals("one\u00e9", fetch(copies.get(0).getUrl()));
		assertEquals("two", fetch(copies.get(1).getUrl()));
		client.delete(copies.get(0).getUrl());
		// Status 404 is readable because HttpClientHelper returns replies of any status without
		// throwing.
		assertEquals(404, httpHelper.doGetResult(copies.get(0).getUrl(), new HttpData()).getStatusCode());
	}

	@Test
	public void failuresThrow() throws Exception {
		String missing = base + "/files/none.txt";
		assertThrows(FileClientException.class, () -> client("wrong", base).upload(null, false, Arrays.asList()));
		assertThrows(FileClientException.class, () -> client("secret", base).delete(missing));
		assertThrows(FileClientException.class, () -> client("secret", base + "/none").delete(missing));
		FileClient unreachable = client("secret", "http://127.0.0.1:" + freePort());
		// No server listens on that port, so the connect fails and the client reports
		// FileServerException.
		assertThrows(FileServerException.class, () -> unreachable.delete(missing));
		// The unreachable client still throws IllegalArgumentException here, so empty arrays are
		// rejected before any request is sent.
		assertThrows(IllegalArgumentException.class, () -> unreachable.copy(new String[0], new String[0], false));
	}
}
