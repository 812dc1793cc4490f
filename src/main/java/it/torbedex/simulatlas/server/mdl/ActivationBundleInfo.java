/*
 * Holds the counters and expiry of one activation code, which the activation stub maps as a bean
 * inside ActivationBundle, so it is filled through these setters. Each limit sits beside its used
 * count: totalAttempts with usedTotalAttempts, maxAttemptsForPackage with usedAttemptsForPkg,
 * maxCrashAttempts with usedCrashAttempts.
 */
package it.torbedex.simulatlas.server.mdl;

import java.util.Calendar;

/**
 * Counters of an activation code: attempts allowed and used, in all, for the package and after
 * a crash (maxAttemptsForPackage 0 means no limit for the package), and the code's expiry.
 */
public class ActivationBundleInfo implements java.io.Serializable {

	/**
	 * As a bean property this is read and written only through its getter and setter.
	 */
	private Calendar expirationDate;
	/**
	 * The class checks nothing: a used count may exceed its limit, and comparing the two is left
	 * to the code that reads them.
	 */
	private int totalAttempts;
	private int usedTotalAttempts;
	private int maxAttemptsForPackage;
	private int usedAttemptsForPkg;
	private int maxCrashAttempts;
	private int usedCrashAttempts;

	public Calendar getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Calendar expirationDate) {
		this.expirationDate = expirationDate;
	}

	public int getTotalAttempts() {
		return totalAttempts;
	}

	public void setTotalAttempts(int totalAttempts) {
		this.totalAttempts = totalAttempts;
	}

	public int getUsedTotalAttempts() {
		return usedTotalAttempts;
	}

	public void setUsedTotalAttempts(int usedTotalAttempts) {
		this.usedTotalAttempts = usedTotalAttempts;
	}

	public int getMaxAttemptsForPackage() {
		return maxAttemptsForPackage;
	}

	public void setMaxAttemptsForPackage(int maxAttemptsForPackage) {
		this.maxAttemptsForPackage = maxAttemptsForPackage;
	}

	public int getUsedAttemptsForPkg() {
		return usedAttemptsForPkg;
	}

	public void setUsedAttemptsForPkg(int usedAttemptsForPkg) {
		this.usedAttemptsForPkg = usedAttemptsForPkg;
	}

	public int getMaxCrashAttempts() {
		return maxCrashAttempts;
	}

	public void setMaxCrashAttempts(int maxCrashAttempts) {
		this.maxCrashAttempts = maxCrashAttempts;
	}

	public int getUsedCrashAttempts() {
		return usedCrashAttempts;
	}

	public void setUsedCrashAttempts(int usedCrashAttempts) {
		this.usedCrashAttempts = usedCrashAttempts;
	}
}
