package com.evtatec.snt.core;

/**
 * A migration reports document starts, then fractional progress from 0 to 1, then an end.
 */
public interface IMigrationAssistantListener {

    /**
     * Started document migration
     *
     * @param sentryInfo
     */
    void migrationAssistantDidStartDocument(String sentryInfo);

    /**
     * Migration end
     */
    void migrationAssistantDidEndMigration();

    /**
     * Progress migration with progression 0 to 1
     *
     * @param progression
     */
    void migrationAssistantDidProgress(float progression);
}
