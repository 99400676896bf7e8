// Stand-in for the Chartboost ad SDK class (only the type of an unused field).
package com.chartboost.sdk;

public class Chartboost {
}
