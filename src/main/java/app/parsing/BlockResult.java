/*
 * Carries the outcome of decoding one block: the decoded value, possibly null, and a flag saying
 * the segment has ended.
 */
package app.parsing;

/**
 * Result of decoding one block: what it decoded (or null) and whether the segment ended.
 */
public final class BlockResult {

    public final Object information;
    public final boolean finished;

    public BlockResult(Object information, boolean finished) {
        this.information = information;
        this.finished = finished;
    }
}
