package com.ai.artgenerator;

/**
 * Empty marker class for data binding.
 */
public class DataBindingTriggerClass {
}
