/*
 * Holds the coordinate offsets and initial zoom used by both map screens, plus a centre point in
 * degrees.
 */
package com.fendavik.zhoushan;

public class Constants {

    public final static double X_OFFSET = 0.004302;
    public final static double Y_OFFSET = -0.002298;

    public final static double zhoushan_WD = 30.017999;
    public final static double zhoushan_JD = 122.112213;
    public final static float MAPZOOM = 14.0f;


}
