/*
 * Data-access contract for the stored profile: read one, insert, clear all.
 */
package com.lannedor.citybus.common;

import com.lannedor.citybus.profile.ProfileDetail;

public interface ProfileDao {

    ProfileDetail getProfile();

    void insert(ProfileDetail profile);

    void clear();
}
