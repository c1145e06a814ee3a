/*
 * Declares the remote calls that the Hessian client turns into a proxy; each returns an untyped
 * Map whose keys the caller must know.
 */
package com.fendavik.zhoushan.hessianserver;

import java.util.Map;

public interface LkwfService {
	Map getNetWorkTpiInfoMap();

	Map getNetWorkTpiInfoMap_App();

	Map getNetWorkTpiChartMap_App();

	Map getKeyRoadSectionTpiInfoMap();

	Map getInterSectionTpiInfoMap();

	Map getRegionZoneTpiInfoMap();

	Map getSslkMap();

	Map getSslkMap_App();

	Map keepConnApp();

	Map getCompareTpiInfoMap(String tpid1, String tpid2);

	Map getAllTpiInfoMap_App();
}
