/*
 * Empty marker class with no fields or methods of its own.
 */
package com.solrivo.fex_android;

public class DataBindingInfo {
}
