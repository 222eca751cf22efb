/*
 * Gives each unit of work its own set of the twelve DAOs. It copies the configs that DaoMaster
 * registered, sets up an identity scope of the requested type on each copy, and builds each DAO on
 * its copy. It then registers every DAO under its entity class. Callers obtain a session from
 * DaoMaster.newSession and then fetch DAOs through the getters.
 */
package greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Private copies of the master's configs, so one session's identity cache never sees another
     * session's objects.
     */
    private final DaoConfig podcastConfig;
    private final DaoConfig podcastAlbumConfig;
    private final DaoConfig videoConfig;
    private final DaoConfig videoAlbumConfig;
    private final DaoConfig airTimeVideoBoughtConfig;
    private final DaoConfig phoneNumberConfig;
    private final DaoConfig countryConfig;
    private final DaoConfig serviceConfig;
    private final DaoConfig subscriptionConfig;
    private final DaoConfig currentSubscriptionConfig;
    private final DaoConfig responseCodeConfig;
    private final DaoConfig slideshowConfig;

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

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base class keeps db; every DAO below runs its statements on this same database.
        super(db);

        // daoConfigMap must hold an entry for each DAO class; a missing one makes get return null
        // and clone throw. Cloning before initIdentityScope keeps the master's shared config free
        // of any cache.
        podcastConfig = daoConfigMap.get(PodcastDao.class).clone();
        podcastConfig.initIdentityScope(type);

        podcastAlbumConfig = daoConfigMap.get(PodcastAlbumDao.class).clone();
        podcastAlbumConfig.initIdentityScope(type);

        videoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoConfig.initIdentityScope(type);

        videoAlbumConfig = daoConfigMap.get(VideoAlbumDao.class).clone();
        videoAlbumConfig.initIdentityScope(type);

        airTimeVideoBoughtConfig = daoConfigMap.get(AirTimeVideoBoughtDao.class).clone();
        airTimeVideoBoughtConfig.initIdentityScope(type);

        phoneNumberConfig = daoConfigMap.get(PhoneNumberDao.class).clone();
        phoneNumberConfig.initIdentityScope(type);

        countryConfig = daoConfigMap.get(CountryDao.class).clone();
        countryConfig.initIdentityScope(type);

        serviceConfig = daoConfigMap.get(ServiceDao.class).clone();
        serviceConfig.initIdentityScope(type);

        subscriptionConfig = daoConfigMap.get(SubscriptionDao.class).clone();
        subscriptionConfig.initIdentityScope(type);

        currentSubscriptionConfig = daoConfigMap.get(CurrentSubscriptionDao.class).clone();
        currentSubscriptionConfig.initIdentityScope(type);

        responseCodeConfig = daoConfigMap.get(ResponseCodeDao.class).clone();
        responseCodeConfig.initIdentityScope(type);

        slideshowConfig = daoConfigMap.get(SlideshowDao.class).clone();
        slideshowConfig.initIdentityScope(type);

        // The DAOs are built only after all configs have their identity scope. Each constructor
        // receives its config and holds this session.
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

        // Maps each entity class to its DAO, so the base session's generic methods can find the
        // right DAO from an object's class.
        registerDao(Podcast.class, podcastDao);
        registerDao(PodcastAlbum.class, podcastAlbumDao);
        registerDao(Video.class, videoDao);
        registerDao(VideoAlbum.class, videoAlbumDao);
        registerDao(AirTimeVideoBought.class, airTimeVideoBoughtDao);
        registerDao(PhoneNumber.class, phoneNumberDao);
        registerDao(Country.class, countryDao);
        registerDao(Service.class, serviceDao);
        registerDao(Subscription.class, subscriptionDao);
        registerDao(CurrentSubscription.class, currentSubscriptionDao);
        registerDao(ResponseCode.class, responseCodeDao);
        registerDao(Slideshow.class, slideshowDao);
    }
    
    /**
     * Each getter returns the single instance built in the constructor, so repeated calls share
     * one identity scope.
     */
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
