/*
 * Holds a test package's descriptive values as plain strings, with a getter and a setter for each.
 * No setter checks, converts or copies its argument, so every field stays null until it is set and
 * accepts null or empty text.
 */
package it.torbedex.simulatlas.model.status;

/**
 * One test package, as its manifest describes it, plus what the run adds:
 * the folder it is unpacked to and the activation code used.
 */
public class TestItem {

	/**
	 * Every field is a String, including id and time, so callers do any numeric parsing themselves
	 * and handle its failure.
	 */
	private String id;
	private String code;
	private String name;
	private String description;
	private String moduleId;
	private String module;
	private String versionId;
	private String version;
	private String info;
	private String type;
	private String hash;
	private String upload;
	private String time;
	/**
	 * testPath and unzippedTestRoot are independent fields; setting one never updates the other,
	 * so each must be set on its own.
	 */
	private String testPath;
	private String unzippedTestRoot;
	private String aCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getUpload() {
		return upload;
	}

	public void setUpload(String upload) {
		this.upload = upload;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTestPath() {
		return testPath;
	}

	public void setTestPath(String testPath) {
		this.testPath = testPath;
	}

	public String getUnzippedTestRoot() {
		return unzippedTestRoot;
	}

	public void setUnzippedTestRoot(String unzippedTestRoot) {
		this.unzippedTestRoot = unzippedTestRoot;
	}

	public String getACode() {
		return aCode;
	}

	public void setACode(String aCode) {
		this.aCode = aCode;
	}

	/**
	 * Prints only id, name, module and type. For example, with only the id set to 7, it returns
	 * TestItem[id=7, name=null, module=null, type=null], and the other fields never appear in this
	 * output.
	 */
	public String toString() {
		return "TestItem[id=" + id + ", name=" + name + ", module=" + module + ", type=" + type + "]";
	}
}
