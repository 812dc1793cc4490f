/*
 * Writes a test item's corrector results into a new .rpt report file through the XML manager,
 * using the report key. The constructor fixes the file name from the item id and the current time,
 * adding an Up_ prefix when the item is flagged for upload. export then writes the date, time,
 * user, activation code, upload flag and one qco entry per result, and saves. Both steps use the
 * same stored timestamp, so the file name and the recorded date agree.
 */
package it.torbedex.simulatlas.report;

import it.torbedex.corrector.cm.CorrectorManagerResult;
import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.simulatlas.security.KeyRing;
import it.torbedex.simulatlas.xml.ResultXmlManager;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ResultsExporter { 
	private static Logger logger = Logger.getLogger(ResultsExporter.class);
	/* Results collection  */
	private Collection results;
	private ResultXmlManager rxm;
	private long timestamp;
	private String aCode;
	private TestItem ti;
	
	/**
	 * The path must end with a separator because the file name is appended directly.
	 */
	public ResultsExporter(TestItem ti, String aCode, Collection results, String path) throws Exception {
		logger.debug("Creating object, results size: "+results.size());
		this.ti = ti;
		this.results = results;
		this.aCode = aCode;
		boolean toUpload = ti.getUpload().equalsIgnoreCase(ReportConstants.UPLOAD_STATUS);
		// Stays empty unless the item's upload flag is "true" in any case, in which case it
		// becomes Up_.
		String prefix = new String();
		if(toUpload)
			prefix = "Up_";
		// timestamp is kept so that the date and time written by export match the file name.
		timestamp = System.currentTimeMillis();
		Date d = new Date(timestamp);
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);
      int hour = c.get(Calendar.HOUR_OF_DAY);
      int minutes = c.get(Calendar.MINUTE);
      int seconds = c.get(Calendar.SECOND);
      String hourStr;
      if(hour < 10)
      	hourStr = "0"+hour;
      else
      	hourStr = ""+hour;
      String minutesStr;
          if(minutes < 10)
          	minutesStr = "0"+minutes;
          else
          	minutesStr = ""+minutes;
         String secondsStr;
         if(seconds < 10)
          	secondsStr = "0"+seconds;
          else
          	secondsStr = ""+seconds;
         String monthStr;   	
          if(c.get(Calendar.MONTH) + 1 < 10)
          	monthStr = "0"+(c.get(Calendar.MONTH) + 1);
          else
          	monthStr = ""+(c.get(Calendar.MONTH) + 1);
         String dayStr;
         if(c.get(Calendar.DAY_OF_MONTH) < 10)
          	dayStr = "0"+c.get(Calendar.DAY_OF_MONTH);
          else
          	dayStr = ""+c.get(Calendar.DAY_OF_MONTH);
         String year = ""+c.get(Calendar.YEAR);             	
      
		// Gives prefix, id, underscore, then year and five two-digit fields; for example, hour 9,
		// minute 5 and second 7 become 090507 before the .rpt extension.
		String fileName = prefix+ti.getId()+"_"+year + monthStr + dayStr +hourStr +minutesStr +secondsStr + ".rpt";
		String filePath = path+fileName;
		rxm = new ResultXmlManager(filePath, KeyRing.getInstance().getReportKey());		
	}

	public void export() {
		logger.debug("export");
		Date d = new Date(timestamp);
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(d);

 		String minutesStr;
             if(c.get(Calendar.MINUTE) < 10)
             	minutesStr = "0"+c.get(Calendar.MINUTE);
             else
             	minutesStr = ""+c.get(Calendar.MINUTE);
            String secondsStr;
            if(c.get(Calendar.SECOND) < 10)
             	secondsStr = "0"+c.get(Calendar.SECOND);
             else
             	secondsStr = ""+c.get(Calendar.SECOND);
            String monthStr;   	
             if(c.get(Calendar.MONTH) + 1 < 10)
             	monthStr = "0"+(c.get(Calendar.MONTH) + 1);
             else
             	monthStr = ""+(c.get(Calendar.MONTH) + 1);
            String dayStr;
            if(c.get(Calendar.DAY_OF_MONTH) < 10)
             	dayStr = "0"+c.get(Calendar.DAY_OF_MONTH);
             else
             	dayStr = ""+c.get(Calendar.DAY_OF_MONTH);
		
		
		
		// Month and day are zero-padded, so month 3 and day 7 give -03-07, which ReportManager's
		// yyyy-M-d pattern still parses.
		rxm.setDate(""+c.get(Calendar.YEAR)+"-"+monthStr+"-"+dayStr);
		// The hour is not padded here, unlike in the file name: 9:05:07 versus 090507. The reading
		// side's HH pattern accepts a single digit.
		rxm.setTime(""+c.get(Calendar.HOUR_OF_DAY)+":"+minutesStr+":"+secondsStr);
		rxm.setUser("default user");
		rxm.setActivationCode(aCode);
		rxm.setUpload(ti.getUpload());
		rxm.setPackageId(ti.getId());
		for (int i = 0; i < results.size(); i++) {
			// The results are copied into a fresh Vector on each pass so they can be read by
			// index; entries follow the collection's iteration order.
			Vector v = new Vector(results);
			CorrectorManagerResult res = (CorrectorManagerResult) v.get(i);
			
			long id = res.getQcoId();
			int qn = res.getQuestionNumber();
			int time = res.getTime();
			BigDecimal value = res.getValue();
			BigDecimal maxValue = res.getMaxValue();
			res.getQuestionText();
			// Whole numbers, as ReportManager and the upload service read them: a fraction is dropped.
			rxm.addQco(""+id,""+qn,""+time,""+value.intValue(),""+maxValue.intValue());
		}
		rxm.save();
	}

}
