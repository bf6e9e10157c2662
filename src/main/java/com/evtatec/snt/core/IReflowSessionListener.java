package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.PendingStroke;

import java.util.List;

/**
 * Technical product activity not Boxes events like other listeners
 */
public interface IReflowSessionListener {

    /**
     * Fired when Boxes changed, or some activity occurred
     *
     * @param Boxes the Boxes Updated
     */
    void reflowUpdated(Extent Boxes);

    /**
     * invoque when Box changed in Reflow engine, or some activity occurred
     *
     * @param Box the Box Updated
     */
    void reflowUpdatedBox(Box Box);

    /**
     * messages intercepted by activation panel to highlight block actif
     *
     * @param Box the Box Activated
     */
    void reflowActivatedBox(Box Box);

    /**
     * Message sent when a Box requested a line break after caret's line, or if it requested the current line to be split,
     * or it is opportuned to sent change the Box height.
     *
     * @param scrollEndY the y position to reach
     */
    void reflowScrollTo(float scrollEndY);

    /**
     * message sent when ink is rejected by reflow engine.
     *
     * @param reason  the reason for ink rejection
     * @param strokes the strokes rejected
     */
    void reflowInkRejected(int reason, List<PendingStroke> strokes);


    /**
     * Message sent when insert translated method has been rejected by reflow engine
     *
     * @param insertables
     */
    void reflowInsertRejected(Extent insertables);

    /**
     * Message sent when Box deleted in reflow engine
     *
     * @param BoxId the Box ID of the deleted Box
     */
    void reflowDeletedBox(String BoxId);

    /**
     * Message sent when Box added in reflow engine
     *
     * @param Box the Box added
     */
    void reflowAddedBox(Box Box);

    /**
     * message sent when one typeset has been rejected
     *
     * @param objects the typeset rejected
     */
    void reflowTypesetRejected(List<String> objects);
}
