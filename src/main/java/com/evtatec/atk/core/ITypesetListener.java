/*
 * Callback interface supplying text metrics for InkStyle values: character bounding boxes for one
 * style or for styles over SpanInterval ranges, default character height, descender and ascent.
 */
package com.evtatec.atk.core;

import java.util.List;

public interface ITypesetListener {
	public  List<Rectangle> getCharacterBoundingBoxes(
			String  characters,
			InkStyle inkStyle);
    
    public List<Rectangle> getCharacterBoundingBoxes(
        String characters,
        List<InkStyle> inkStyles,
        List<SpanInterval> intervals);

	public float getCharacterDefaultHeight(InkStyle inkStyle, char character);

	public float getDescender(InkStyle inkStyle);

	public  float getAscent(InkStyle inkStyle);
}
