package com.evtatec.atk.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wrappers' own rules: enum values turned into Java enums, and the vectors' bounds. */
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

  @Test(expected = NoSuchElementException.class)
  public void aVectorIteratesOverWhatTheEngineHolds() {
    // The stand-in engine keeps no elements, so the vector is empty whatever was pushed.
    SWIGVectorString vector = new SWIGVectorString(Collections.singletonList("a"));
    assertTrue(vector.isEmpty());
    Iterator<String> iterator = vector.iterator();
    assertFalse(iterator.hasNext());
    iterator.next();
  }
}
