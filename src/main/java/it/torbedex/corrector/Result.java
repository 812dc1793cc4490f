package it.torbedex.corrector;

import java.math.BigDecimal;

/**
 * Result of a correction strategy: the fraction of the item's maximum value.
 */
public class Result {
	
	private BigDecimal value = new BigDecimal("0.00");
	
	public BigDecimal getValue() {
		return value;
	}
	
	public void setValue(BigDecimal value) {
		this.value = value;
	}
	
	public String toString() {
		return "Result: " + value;
	}
}
