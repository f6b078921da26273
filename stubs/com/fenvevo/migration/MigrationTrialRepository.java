package com.fenvevo.migration;

/** Stand-in for the SDK's login-migration repository interface (not in the repo): AuthRepository extends it, none of its members is called. */
public interface MigrationTrialRepository {
}
