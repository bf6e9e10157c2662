package com.evtatec.atk.core;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wrappers' own rule: enum values turned into Java enums. */
@RunWith(RobolectricTestRunner.class)
public class SwigWrapperTest {

  @Test
  public void everyValueComesBackAsItsConstant() {
    // The values count from 1, so no value is its constant's index and each one is found by the scan.
    for (DocumentType type : DocumentType.values()) {
      assertSame(type, DocumentType.swigToEnum(type.swigValue()));
    }
  }

  @Test(expected = IllegalArgumentException.class)
  public void anUnknownValueIsRefused() {
    DocumentType.swigToEnum(0);
  }
}
