/*
 * Declares the injection method SingletonC implements to inject an ApplicationClass instance.
 */
package com.ai.artgenerator.Ui.core;

public interface ApplicationClass_GeneratedInjector {
  void injectApplicationClass(ApplicationClass applicationClass);
}
