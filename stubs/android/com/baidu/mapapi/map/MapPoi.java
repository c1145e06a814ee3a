/* Stand-in for the old Baidu map SDK's point of interest, which no registry serves. */
package com.baidu.mapapi.map;

public class MapPoi {
}
