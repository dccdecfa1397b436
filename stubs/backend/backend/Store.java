/*
 * Part of the stand-in for the app's backend (for runs and tests here): everything the server
 * knows, kept in memory and filled only by the requests it was sent (accounts, sessions, videos,
 * games, follows, likes, comments, shares, tokens, albums, subscriptions, issued codes).
 * Callers hold the store's monitor while they read or change it.
 */
package backend;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final class User {
        long bid;
        String account;
        String email = "";
        String mobile = "";
        String passwordMd5;
        String nickname;
        String intro = "";
        String androidId;
        long created;
        final Map<String, String> providerIds = new HashMap<String, String>();
    }

    static final class Session {
        String id;
        long bid;
        String captcha;
        final List<String> verifiedAccounts = new ArrayList<String>();
    }

    static final class Video {
        int vid;
        long owner;
        String title = "";
        String description = "";
        String tag = "";
        long gameId;
        String gameName = "";
        String uploadKey;
        String shortCode;
        String shareUrl;
        long registered;
        long uploaded;
        int uploadFact;
        File file;
        long size;
        String videoEntry;
        int durationSeconds;
        final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
        final List<Long> views = new ArrayList<Long>();
    }

    static final class Game {
        long aid;
        String name;
        long created;
    }

    static final class Follow {
        int id;
        long from;
        long to;
        long time;
    }

    static final class Like {
        int id;
        long bid;
        int vid;
        long time;
    }

    static final class Comment {
        int id;
        long author;
        String type;
        String cid;
        int replyTo;
        String text;
        long time;
    }

    static final class Token {
        String value;
        String platform;
        String kind;
        String name;
        long bid;
        long expiresAt;
        boolean revoked;
    }

    static final class Post {
        int id;
        String platform;
        long bid;
        int vid;
        String title;
        String summary;
        String pic;
        String link;
        long time;
    }

    static final class Album {
        int id;
        long owner;
        String title;
        long created;
    }

    static final class PhotoSet {
        int id;
        long owner;
        String shareUrl;
        long created;
    }

    private final SecureRandom random = new SecureRandom();
    private long nextBid = 10001;
    private int nextVid = 1;
    private int nextFact = 1;

    final Map<Long, User> users = new LinkedHashMap<Long, User>();
    final Map<String, Long> usersByAccount = new HashMap<String, Long>();
    final Map<String, Long> usersByProvider = new HashMap<String, Long>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<Integer, Video> videos = new LinkedHashMap<Integer, Video>();
    final Map<String, Integer> videosByShortCode = new HashMap<String, Integer>();
    final Map<Long, Game> games = new LinkedHashMap<Long, Game>();
    final List<Follow> follows = new ArrayList<Follow>();
    final List<Like> likes = new ArrayList<Like>();
    final List<Comment> comments = new ArrayList<Comment>();
    final List<Token> tokens = new ArrayList<Token>();
    final List<Post> posts = new ArrayList<Post>();
    final Map<Long, List<Long>> subscriptions = new HashMap<Long, List<Long>>();
    final Map<Integer, Album> albums = new LinkedHashMap<Integer, Album>();
    final Map<Integer, PhotoSet> photoSets = new LinkedHashMap<Integer, PhotoSet>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final List<String[]> outbox = new ArrayList<String[]>();
    final List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();
    final Map<String, Map<String, String>> devices = new HashMap<String, Map<String, String>>();

    long newBid() {
        return nextBid++;
    }

    int newVid() {
        return nextVid++;
    }

    int newFactId() {
        return nextFact++;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    User user(long bid) {
        return users.get(bid);
    }

    /** A user named by its bid, or failing that by its nickname. */
    User userByIdOrName(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        try {
            User u = users.get(Long.parseLong(key.trim()));
            if (u != null) {
                return u;
            }
        } catch (NumberFormatException e) {
            // not a bid
        }
        for (User u : users.values()) {
            if (key.equals(u.nickname)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String nickname, long now) {
        User u = new User();
        u.bid = newBid();
        u.nickname = nickname;
        u.created = now;
        users.put(u.bid, u);
        return u;
    }

    boolean follows(long from, long to) {
        for (Follow f : follows) {
            if (f.from == from && f.to == to) {
                return true;
            }
        }
        return false;
    }

    int fansOf(long bid) {
        int n = 0;
        for (Follow f : follows) {
            if (f.to == bid) {
                n++;
            }
        }
        return n;
    }

    int idolsOf(long bid) {
        int n = 0;
        for (Follow f : follows) {
            if (f.from == bid) {
                n++;
            }
        }
        return n;
    }

    List<Video> publishedVideos() {
        List<Video> list = new ArrayList<Video>();
        for (Video v : videos.values()) {
            if (v.uploaded > 0) {
                list.add(v);
            }
        }
        return list;
    }

    /** The video with this id once its upload has landed, or null. */
    Video publishedVideo(String vidText) {
        try {
            Video v = videos.get(Integer.parseInt(vidText.trim()));
            return v != null && v.uploaded > 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    List<Video> videosOf(long owner) {
        List<Video> list = new ArrayList<Video>();
        for (Video v : videos.values()) {
            if (v.uploaded > 0 && v.owner == owner) {
                list.add(v);
            }
        }
        return list;
    }

    int likesOf(int vid, long since) {
        int n = 0;
        for (Like l : likes) {
            if (l.vid == vid && l.time >= since) {
                n++;
            }
        }
        return n;
    }

    boolean liked(long bid, int vid) {
        for (Like l : likes) {
            if (l.vid == vid && l.bid == bid) {
                return true;
            }
        }
        return false;
    }

    static int viewsOf(Video v, long since) {
        int n = 0;
        for (Long t : v.views) {
            if (t >= since) {
                n++;
            }
        }
        return n;
    }

    int likesReceived(long owner, long since) {
        int n = 0;
        for (Video v : videosOf(owner)) {
            n += likesOf(v.vid, since);
        }
        return n;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
