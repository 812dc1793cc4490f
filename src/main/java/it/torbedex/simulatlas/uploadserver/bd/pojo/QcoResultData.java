package it.torbedex.simulatlas.uploadserver.bd.pojo;

/**
 * Result of one test item as it is uploaded: item id, number, maximum value, time and value.
 */
public class QcoResultData implements java.io.Serializable {

	private String id;
	private int number;
	private int maxValue;
	private int time;
	private int value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
