package com.fenvevo.migration;

/** Stand-in for the SDK's MigrationTrialHelper (not in the repo). */
public class MigrationTrialHelper {
    public MigrationTrialHelper(MigrationTrialRepository migrationTrialRepository) {
    }
}
