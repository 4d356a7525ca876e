package com.ralvator.john.hummingbird;

/**
 * 空类，仅用于DataBinding
 */
public class DataBindingTriggerClass {
}
