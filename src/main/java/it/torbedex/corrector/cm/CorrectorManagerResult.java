package it.torbedex.corrector.cm;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Correction result for a single qco. The value is the manifest maximum multiplied by the
 * strategy's result, and the time and question text come from the qco file.
 */
public class CorrectorManagerResult {
	
	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(CorrectorManagerResult.class);
	
	
	/**
	 * @uml.property  name="maxValue"
	 */
	private BigDecimal maxValue;
	
	/**
	 * @uml.property  name="value"
	 */
	private BigDecimal value;
	
	/**
	 * @uml.property  name="qcoId"
	 */
	private long qcoId;

	/**
	 * @uml.property  name="questionNumber"
	 */
	private int questionNumber;
	
	/**
	 * @uml.property  name="questionText"
	 */
	private String questionText;
	
	/**
	 * @uml.property  name="time"
	 */
	private int time = 0;
	

	/**
	 * @return  Returns the maxValue.
	 * @uml.property  name="maxValue"
	 */
	public BigDecimal getMaxValue() {
		return maxValue;
	}

	/**
	 * @param maxValue  The maxValue to set.
	 * @uml.property  name="maxValue"
	 */
	public void setMaxValue(BigDecimal maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * @return  Returns the qcoId.
	 * @uml.property  name="qcoId"
	 */
	public long getQcoId() {
		return qcoId;
	}

	/**
	 * @param qcoId  The qcoId to set.
	 * @uml.property  name="qcoId"
	 */
	public void setQcoId(long qcoId) {
		this.qcoId = qcoId;
	}

	/**
	 * @return  Returns the questionNumber.
	 * @uml.property  name="questionNumber"
	 */
	public int getQuestionNumber() {
		return questionNumber;
	}

	/**
	 * @param questionNumber  The questionNumber to set.
	 * @uml.property  name="questionNumber"
	 */
	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}

	/**
	 * @return  Returns the questionText.
	 * @uml.property  name="questionText"
	 */
	public String getQuestionText() {
		return questionText;
	}

	/**
	 * @param questionText  The questionText to set.
	 * @uml.property  name="questionText"
	 */
	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	/**
	 * @return  Returns the time.
	 * @uml.property  name="time"
	 */
	public int getTime() {
		return time;
	}

	/**
	 * @param time  The time to set.
	 * @uml.property  name="time"
	 */
	public void setTime(int time) {
		this.time = time;
	}
	
	/**
	 * @return  Returns the value.
	 * @uml.property  name="value"
	 */
	public BigDecimal getValue() {
		return value;
	}

	/**
	 * @param value  The value to set.
	 * @uml.property  name="value"
	 */
	public void setValue(BigDecimal value) {
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(!(obj instanceof CorrectorManagerResult))
			return false;
		CorrectorManagerResult cmr = (CorrectorManagerResult) obj;
		//Check all fields
		if(this.getMaxValue().floatValue() != cmr.getMaxValue().floatValue())
			return false;
		if(this.getValue().floatValue() !=  cmr.getValue().floatValue())
			return false;
		if(this.getQcoId() != cmr.getQcoId())
			return false;
		if(this.getQuestionNumber() != cmr.getQuestionNumber())
			return false;
		if(this.getTime() != cmr.getTime())
			return false;
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		String result = "\nQco id: " + this.getQcoId();
		result += "\nMax value: " + this.getMaxValue();
		result += "\nValue: " + this.getValue();
		result += "\nQuestion number: " + this.getQuestionNumber();
		// questionText is left out of this text.
		result += "\nMax time: " + this.getTime();
		return result;
	}

}
