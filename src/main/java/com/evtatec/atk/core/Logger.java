/*
 * Wraps a native logger that filters messages by level and category bit flags and prefixes each
 * line by a configurable mask. print encodes the text as UTF-8 and passes level and category codes
 * to native code, and println just appends a newline first. Constructors own their native logger,
 * while getLogger wraps a shared one without ownership. The Prefix and Category masks used by the
 * constructors and prefix setters are native pointer wrappers, not the enums declared here.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class Logger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Logger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null str becomes the text "null" here, because string concatenation converts it.
   */
  public void println(Level lvl, Category category, String str) {
    print(lvl, category, str + "\n");
  }

  /**
   * Implicit codes run from None 0 to Debug 3 in declaration order.
   */
  public static enum Level {
    None,
    Error,
    Info,
    Debug;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Codes equal ordinals here, so the array lookup resolves any valid code without a search;
     * out-of-range codes throw.
     */
    public static Level swigToEnum(int swigValue) {
      Level[] swigValues = Level.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Level swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Level.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Level() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Level(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Level(Level swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }


  /**
   * Each category is one bit, and ALL is 0x3FFFF, the lowest 18 bits, which covers every single
   * flag from COMMON 0x1 to DMS 0x20000.
   */
  public static enum Category
  {
    COMMON(0x00000001),
    UTILS(0x00000002),
    CONTENT(0x00000004),
    DOCUMENT(0x00000008),
    TOOLS(0x00000010),
    INKING(0x00000020),
    RENDERING(0x00000040),
    JNI(0x00000080),
    UNITTEST(0x00000100),
    MSB(0x00000200),
    RECO(0x00000400),
    TEXT(0x00000800),
    MATH(0x00001000),
    GEOM(0x00002000),
    DIAGRAM(0x00004000),
    SNT2CORE(0x00008000),
    UI(0x00010000),
    DMS(0x00020000),
    ALL(0x0003FFFF);

    public final int swigValue() {
      return swigValue;
    }

    public static Category swigToEnum(int swigValue) {
      Category[] swigValues = Category.class.getEnumConstants();
      // The array lookup only hits when a code equals its position, so most codes fall through to
      // the search; for example 1 checks slot 1 (UTILS, 2), fails, and the loop finds COMMON.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Category swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Category.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Category() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Category(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Category(Category swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }


  /**
   * The first six values are single bits, and the rest are combinations: STANDARD 0x31 is
   * LEVEL|FILEPOS|NAMESPACE, CALLSTACK 0xE is THREAD|TIMESTAMP|INDENT, LEAN equals LEVEL and
   * MINIMAL is 0.
   */
  public static enum Prefix
  {
    LEVEL(0x1),
    THREAD(0x2),
    TIMESTAMP(0x4),
    INDENT(0x8),
    FILEPOS(0x10),
    NAMESPACE(0x20),

    MINIMAL(0x0),
    LEAN(0x1),
    STANDARD(0x31),
    CALLSTACK(0xE);

    public final int swigValue() {
      return swigValue;
    }

    public static Prefix swigToEnum(int swigValue) {
      Prefix[] swigValues = Prefix.class.getEnumConstants();
      // Duplicate codes resolve to the first declared constant: 1 misses slot 1 (THREAD, 2), and
      // the loop returns LEVEL, never LEAN; 0 returns MINIMAL.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Prefix swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Prefix.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Prefix() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Prefix(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Prefix(Prefix swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }


  /**
   * The logger is created with a level, a category mask and an output stream, and this wrapper
   * owns it.
   */
  public Logger(Level lvl, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type category, SWIGTYPE_p_std__ostream os) {
    this(ATKCoreJNI.new_Logger__SWIG_0(lvl.swigValue(), SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type.getCPtr(category), SWIGTYPE_p_std__ostream.getCPtr(os)), true);
  }

  /**
   * Same as above without a stream argument, leaving the output choice to native code.
   */
  public Logger(Level lvl, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type category) {
    this(ATKCoreJNI.new_Logger__SWIG_1(lvl.swigValue(), SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type.getCPtr(category)), true);
  }

  public void setLevel(Level l) {
    ATKCoreJNI.Logger_setLevel(swigCPtr, this, l.swigValue());
  }

  /**
   * Enabling, disabling and setting prefixes all take a native mask wrapper rather than a Prefix
   * constant.
   */
  public void prefix_enable(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix) {
    ATKCoreJNI.Logger_prefix_enable(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(prefix));
  }

  public void prefix_disable(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix) {
    ATKCoreJNI.Logger_prefix_disable(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(prefix));
  }

  public void set_prefix(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix) {
    ATKCoreJNI.Logger_set_prefix(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(prefix));
  }

  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix_filter() {
    // Returns the current prefix mask as a new owning wrapper.
    return new SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type(ATKCoreJNI.Logger_prefix_filter(swigCPtr, this), true);
  }

  public int indent(int i) {
    // The overload with an argument and the one without map to separate native calls, and both
    // return the native int result.
    return ATKCoreJNI.Logger_indent__SWIG_0(swigCPtr, this, i);
  }

  public int indent() {
    return ATKCoreJNI.Logger_indent__SWIG_1(swigCPtr, this);
  }

  public long timestamp() {
    return ATKCoreJNI.Logger_timestamp(swigCPtr, this);
  }

  public static Logger getLogger() {
    // A new non-owning wrapper is built on each call, so deleting it leaves the shared native
    // logger alive.
    return new Logger(ATKCoreJNI.Logger_getLogger(), false);
  }

  public void print(Level lvl, Category category, String str) {
    // lvl, category and str must be non-null: each is dereferenced for its code or bytes before
    // the native call.
    ATKCoreJNI.Logger_print(swigCPtr, this, lvl.swigValue(), category.swigValue(), str.getBytes(StandardCharsets.UTF_8));
  }

}
