/*
 * Static helpers that print load time and JVM memory figures to standard output, keeping the last
 * readings in static fields shared by every caller.
 */
package it.torbedex.player.core;

public class Performance {

    private static long _startLoadingTime = 0;
    private static long maxMem = 0;
    private static long freeMem = 0;
    private static long totMem = 0;

    public static void saveLoadingStartTime() {
        _startLoadingTime = System.currentTimeMillis();
    }

   public static void printLoadingTime() {
        // Milliseconds since saveLoadingStartTime; if that was never called the start is 0, so the
        // current epoch time is printed.
        System.out.println("Loding time: --->" + (System.currentTimeMillis() - _startLoadingTime));
    }

    public static void printMemoryStats() {

        StringBuffer sb = new StringBuffer();
        Runtime rt = Runtime.getRuntime();
        long oldTotMem = totMem;
        long oldMaxMem = maxMem;
        long oldFreeMem = freeMem;

        // Readings are in KB by integer division, and each delta compares with the previous call;
        // on the first call the old values are 0, so every delta equals the reading itself.
        totMem = rt.totalMemory() / 1024;
        maxMem = rt.maxMemory() / 1024;
        freeMem = rt.freeMemory() / 1024;

        sb.append("\n   MaxMemory: " + maxMem + " KBytes (" + (maxMem - oldMaxMem) + " KBytes)");
        sb.append("\n TotalMemory: " + totMem + " KBytes (" + (totMem - oldTotMem) + " KBytes)");
        sb.append("\n  FreeMemory: " + freeMem + " KBytes (" + (freeMem - oldFreeMem) + " KBytes)\n");

        System.out.println(sb.toString());
    }
}
