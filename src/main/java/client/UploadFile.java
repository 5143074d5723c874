package client;

import java.io.File;

/**
 * One file to upload; fileName is the name the server stores it under, value may be null.
 */
public class UploadFile {
	private final String name;
	private final String fileName;
	private final String value;
	private final File file;

	public UploadFile(String name, String fileName, String value, File file) {
		this.name = name;
		this.fileName = fileName;
		this.value = value;
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public String getFileName() {
		return fileName;
	}

	public String getValue() {
		return value;
	}

	public File getFile() {
		return file;
	}
}
