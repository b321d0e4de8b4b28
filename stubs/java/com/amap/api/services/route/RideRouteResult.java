// Stand-in for AMap's RideRouteResult (search SDK), written from this project's calls: only the type, for
// RouteSearch.OnRouteSearchListener; no such search is made here.
package com.amap.api.services.route;

public class RideRouteResult {
}
