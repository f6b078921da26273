package com.fenvevo.merchant.reader.identitylib.stub;

import com.fenvevo.migration.MigrationTrialRepository;

/** Stand-in for the SDK's StubMigrationRepository (not in the repo). */
public class StubMigrationRepository implements MigrationTrialRepository {
}
