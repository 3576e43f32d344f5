/*
 * Empty marker class for the ApplicationClass component tree, with no members.
 */
package com.ai.artgenerator.Ui.core;

public final class ApplicationClass_ComponentTreeDeps {}
