// Stand-in for SmartRefreshLayout's SpinnerStyle (1.x API), written from this project's calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header moves while pulled; Translate moves it along with the content.
 */
public enum SpinnerStyle {
    /**
     * Only Translate here; the library has more styles.
     */
    Translate
}
