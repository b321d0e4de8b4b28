// Stand-in for AMap's WalkRouteResult (search SDK), written from this project's calls: only the type, for
// RouteSearch.OnRouteSearchListener; no such search is made here.
package com.amap.api.services.route;

public class WalkRouteResult {
}
