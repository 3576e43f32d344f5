package com.ai.artgenerator;

/**
 * Data binding variable ids.
 */
public class BR {
  /**
   * Id 0 is "_all"; the mapper's InnerBrLookup turns 0 back into this name.
   */
  public static final int _all = 0;
}
