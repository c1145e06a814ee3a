/*
 * Declares an empty activity that adds no behaviour to Activity.
 */
package com.fendavik.zhoushan;

import android.app.Activity;

public class Tishi_Activity extends Activity{
}
