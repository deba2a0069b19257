/*
 * A simple holder for a version string and an int test mode, read and written through getters and
 * setters.
 */
package com.vi.openapi.bean;

public class DataVersion {

	private String Version;
	private int Testmode;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public int getTestmode() {
		return Testmode;
	}

	public void setTestmode(int testmode) {
		Testmode = testmode;
	}

	@Override
	public String toString() {
		// The printed label is VersionBean, not the class name.
		return "VersionBean{" +
				"Version='" + Version + '\'' +
				", Testmode=" + Testmode +
				'}';
	}

}
