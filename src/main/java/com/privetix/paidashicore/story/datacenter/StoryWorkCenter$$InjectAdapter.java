/*
 * Builds and fills StoryWorkCenter for Dagger. attach asks the linker for eleven bindings: one
 * qualified application Context and ten ORMLite DAOs, each keyed by its full generic type.
 * injectMembers assigns each binding's value to the matching package-visible field. get constructs
 * a new StoryWorkCenter and injects it, so this binding can supply instances as well as fill
 * existing ones. attach has to have run before get or injectMembers.
 */
package com.privetix.paidashicore.story.datacenter;

import android.content.Context;

import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.domain.table.WorkPhotoTable;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.music.MusicVO;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.j256.ormlite.dao.Dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class StoryWorkCenter$$InjectAdapter extends Binding<StoryWorkCenter> implements Provider<StoryWorkCenter>, MembersInjector<StoryWorkCenter> {
    /**
     * Each field holds the linker's binding for one injected StoryWorkCenter field. The binding is
     * resolved once in attach and read on every injection.
     */
    private Binding<Context> contextBinding;
    private Binding<Dao<MusicVO, Integer>> musicDaoBinding;
    private Binding<Dao<WorkTable, Integer>> workTableDaoBinding;
    private Binding<Dao<VoiceVO, Integer>> voiceDaoBinding;
    private Binding<Dao<TrunkVO, Integer>> trunkDaoBinding;
    private Binding<Dao<VideoClipVO, Integer>> videoClipDaoBinding;
    private Binding<Dao<PhotoClipVO, Integer>> photoClipDaoBinding;
    private Binding<Dao<AddOnVOTable, Integer>> addOnDaoBinding;
    private Binding<Dao<VideoWork, Integer>> videoWorkDaoBinding;
    private Binding<Dao<PhotoWork, Integer>> photoWorkDaoBinding;
    private Binding<Dao<WorkPhotoTable, Integer>> workPhotoDaoBinding;

    public StoryWorkCenter$$InjectAdapter() {
        // Unlike StoryAssetCenter's adapter, this one passes a provide key as well as the members
        // key, matching its Provider role. The false flag marks it as not a singleton, so each get
        // builds a separate object rather than returning the one from getInstance.
        super("com.privetix.paidashicore.story.datacenter.StoryWorkCenter", "members/com.privetix.paidashicore.story.datacenter.StoryWorkCenter", false, StoryWorkCenter.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key includes a qualifier annotation, so only a Context bound under that qualifier
        // matches, not a plain Context.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", StoryWorkCenter.class, getClass().getClassLoader());
        // Each DAO key spells out both type arguments, so a Dao for the same entity with a
        // different id type would not satisfy it.
        musicDaoBinding = (Binding<Dao<MusicVO, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.music.MusicVO, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        workTableDaoBinding = (Binding<Dao<WorkTable, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.datacenter.table.WorkTable, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        voiceDaoBinding = (Binding<Dao<VoiceVO, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.voice.VoiceVO, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        trunkDaoBinding = (Binding<Dao<TrunkVO, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.base.TrunkVO, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        videoClipDaoBinding = (Binding<Dao<VideoClipVO, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        photoClipDaoBinding = (Binding<Dao<PhotoClipVO, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        addOnDaoBinding = (Binding<Dao<AddOnVOTable, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.datacenter.table.AddOnVOTable, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        videoWorkDaoBinding = (Binding<Dao<VideoWork, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.VideoWork, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        photoWorkDaoBinding = (Binding<Dao<PhotoWork, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.PhotoWork, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
        workPhotoDaoBinding = (Binding<Dao<WorkPhotoTable, Integer>>) linker.requestBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.WorkPhotoTable, java.lang.Integer>", StoryWorkCenter.class, getClass().getClassLoader());
    }

    @Override
    public StoryWorkCenter get() {
        // The public constructor may already inject itself through the object graph. injectMembers
        // then assigns the same fields again from these bindings.
        StoryWorkCenter result = new StoryWorkCenter();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(StoryWorkCenter object) {
        // The assignments follow the same field set that attach resolved; a field added to
        // StoryWorkCenter needs a new binding here and in attach.
        object.appContext = contextBinding.get();
        object.musicDao = musicDaoBinding.get();
        object.workTableDao = workTableDaoBinding.get();
        object.voiceDao = voiceDaoBinding.get();
        object.trunkDao = trunkDaoBinding.get();
        object.videoClipDao = videoClipDaoBinding.get();
        object.photoClipDao = photoClipDaoBinding.get();
        object.addOnDao = addOnDaoBinding.get();
        object.videoWorkDao = videoWorkDaoBinding.get();
        object.photoWorkDao = photoWorkDaoBinding.get();
        object.workPhotoDao = workPhotoDaoBinding.get();
    }
}
