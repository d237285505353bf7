/*
 * An empty subclass of BaseApplication that adds no fields or overrides of its own.
 */
package com.ql.xseven;

import application.BaseApplication;

public final class Appliction extends BaseApplication {
}
