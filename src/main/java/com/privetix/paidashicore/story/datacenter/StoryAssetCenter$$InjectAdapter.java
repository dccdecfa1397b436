/*
 * Supplies StoryAssetCenter with its two ORMLite DAOs through Dagger member injection. attach
 * looks up one binding per DAO from the linker, keyed by the DAO's full generic type.
 * injectMembers then copies each binding's value into the matching package-visible field, so
 * attach must run before injectMembers.
 */
package com.privetix.paidashicore.story.datacenter;

import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.j256.ormlite.dao.Dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class StoryAssetCenter$$InjectAdapter extends Binding<StoryAssetCenter> implements MembersInjector<StoryAssetCenter> {
    private Binding<Dao<VideoClipVO, Integer>> videoClipDao;
    private Binding<Dao<PhotoClipVO, Integer>> photoClipDao;

    public StoryAssetCenter$$InjectAdapter() {
        // The provide key is null, so this binding only injects members of an existing object
        // under the members/ key and never builds one itself.
        super(null, "members/com.privetix.paidashicore.story.datacenter.StoryAssetCenter", false, StoryAssetCenter.class);
    }

    @Override
    public void attach(Linker linker) {
        videoClipDao = (Binding<Dao<VideoClipVO, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO, java.lang.Integer>", StoryAssetCenter.class, getClass().getClassLoader());
        photoClipDao = (Binding<Dao<PhotoClipVO, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO, java.lang.Integer>", StoryAssetCenter.class, getClass().getClassLoader());
    }

    @Override
    public void injectMembers(StoryAssetCenter object) {
        // Both DAO bindings are read once per injection and assigned straight into
        // StoryAssetCenter's fields, which is why those fields are not private.
        object.videoClipDao = videoClipDao.get();
        object.photoClipDao = photoClipDao.get();
    }
}
