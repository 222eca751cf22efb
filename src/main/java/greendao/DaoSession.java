package greendao;

import a.a.a.a.d_2;
import a.a.a.b.a_2;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends c_2 {

    private final a_2 podcastConfig;
    private final a_2 podcastAlbumConfig;
    private final a_2 videoConfig;
    private final a_2 videoAlbumConfig;
    private final a_2 airTimeVideoBoughtConfig;
    private final a_2 phoneNumberConfig;
    private final a_2 countryConfig;
    private final a_2 serviceConfig;
    private final a_2 subscriptionConfig;
    private final a_2 currentSubscriptionConfig;
    private final a_2 responseCodeConfig;
    private final a_2 slideshowConfig;

    private final PodcastDao podcastDao;
    private final PodcastAlbumDao podcastAlbumDao;
    private final VideoDao videoDao;
    private final VideoAlbumDao videoAlbumDao;
    private final AirTimeVideoBoughtDao airTimeVideoBoughtDao;
    private final PhoneNumberDao phoneNumberDao;
    private final CountryDao countryDao;
    private final ServiceDao serviceDao;
    private final SubscriptionDao subscriptionDao;
    private final CurrentSubscriptionDao currentSubscriptionDao;
    private final ResponseCodeDao responseCodeDao;
    private final SlideshowDao slideshowDao;

    /**
     * Needs an entry for every DAO class in daoConfigMap; a missing one throws a
     * NullPointerException at the lookup.
     */
    public DaoSession(SQLiteDatabase db, d_2 type, Map<Class<? extends a.a.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // Each session works on its own config taken from the master's shared config, so the type
        // set on the next line stays inside this session.
        podcastConfig = daoConfigMap.get(PodcastDao.class).a();
        podcastConfig.a(type);

        podcastAlbumConfig = daoConfigMap.get(PodcastAlbumDao.class).a();
        podcastAlbumConfig.a(type);

        videoConfig = daoConfigMap.get(VideoDao.class).a();
        videoConfig.a(type);

        videoAlbumConfig = daoConfigMap.get(VideoAlbumDao.class).a();
        videoAlbumConfig.a(type);

        airTimeVideoBoughtConfig = daoConfigMap.get(AirTimeVideoBoughtDao.class).a();
        airTimeVideoBoughtConfig.a(type);

        phoneNumberConfig = daoConfigMap.get(PhoneNumberDao.class).a();
        phoneNumberConfig.a(type);

        countryConfig = daoConfigMap.get(CountryDao.class).a();
        countryConfig.a(type);

        serviceConfig = daoConfigMap.get(ServiceDao.class).a();
        serviceConfig.a(type);

        subscriptionConfig = daoConfigMap.get(SubscriptionDao.class).a();
        subscriptionConfig.a(type);

        currentSubscriptionConfig = daoConfigMap.get(CurrentSubscriptionDao.class).a();
        currentSubscriptionConfig.a(type);

        responseCodeConfig = daoConfigMap.get(ResponseCodeDao.class).a();
        responseCodeConfig.a(type);

        slideshowConfig = daoConfigMap.get(SlideshowDao.class).a();
        slideshowConfig.a(type);

        // DAOs are built only after every config has been prepared, and each gets this session as
        // its owner.
        podcastDao = new PodcastDao(podcastConfig, this);
        podcastAlbumDao = new PodcastAlbumDao(podcastAlbumConfig, this);
        videoDao = new VideoDao(videoConfig, this);
        videoAlbumDao = new VideoAlbumDao(videoAlbumConfig, this);
        airTimeVideoBoughtDao = new AirTimeVideoBoughtDao(airTimeVideoBoughtConfig, this);
        phoneNumberDao = new PhoneNumberDao(phoneNumberConfig, this);
        countryDao = new CountryDao(countryConfig, this);
        serviceDao = new ServiceDao(serviceConfig, this);
        subscriptionDao = new SubscriptionDao(subscriptionConfig, this);
        currentSubscriptionDao = new CurrentSubscriptionDao(currentSubscriptionConfig, this);
        responseCodeDao = new ResponseCodeDao(responseCodeConfig, this);
        slideshowDao = new SlideshowDao(slideshowConfig, this);

        // Registers each entity class with its DAO so generic session operations can find the DAO
        // from an entity's class.
        a(Podcast.class, podcastDao);
        a(PodcastAlbum.class, podcastAlbumDao);
        a(Video.class, videoDao);
        a(VideoAlbum.class, videoAlbumDao);
        a(AirTimeVideoBought.class, airTimeVideoBoughtDao);
        a(PhoneNumber.class, phoneNumberDao);
        a(Country.class, countryDao);
        a(Service.class, serviceDao);
        a(Subscription.class, subscriptionDao);
        a(CurrentSubscription.class, currentSubscriptionDao);
        a(ResponseCode.class, responseCodeDao);
        a(Slideshow.class, slideshowDao);
    }
    
    public PodcastDao getPodcastDao() {
        return podcastDao;
    }

    public PodcastAlbumDao getPodcastAlbumDao() {
        return podcastAlbumDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public VideoAlbumDao getVideoAlbumDao() {
        return videoAlbumDao;
    }

    public AirTimeVideoBoughtDao getAirTimeVideoBoughtDao() {
        return airTimeVideoBoughtDao;
    }

    public PhoneNumberDao getPhoneNumberDao() {
        return phoneNumberDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public ServiceDao getServiceDao() {
        return serviceDao;
    }

    public SubscriptionDao getSubscriptionDao() {
        return subscriptionDao;
    }

    public CurrentSubscriptionDao getCurrentSubscriptionDao() {
        return currentSubscriptionDao;
    }

    public ResponseCodeDao getResponseCodeDao() {
        return responseCodeDao;
    }

    public SlideshowDao getSlideshowDao() {
        return slideshowDao;
    }

}
