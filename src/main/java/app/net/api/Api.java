/*
 * Single entry point for the typed Retrofit service interfaces. Every getter asks the
 * ServiceFactory singleton for its interface with the same base URL from AppConfig. After the
 * first call, repeated calls return the cached proxy instead of building a new Retrofit and HTTP
 * client. Choose a getter by its return type, e.g. getCommonApi returns WorkbenchService, which
 * WorkbenchViewModel uses for the entrance list.
 */
package app.net.api;

import app.config.AppConfig;
import api.AuthService;
import api.BillService;
import api.CaptchaService;
import api.CouponApi;
import api.EmployeeService;
import api.GoodsManageService;
import api.GoodsRecommendService;
import api.ImageUploadService;
import api.SalesmanSearchService;
import api.ShortcutQueryService;
import api.StoreAccountService;
import api.StoreAddressService;
import api.StoreBoardService;
import api.StoreCoordinateService;
import api.RalvoViaApi;
import api.StoreRegisterApi;
import api.StoreService;
import api.StoreVisitApi;
import api.WorkbenchService;

/**
 * Access API Enum.
 */
public enum Api {

    /**
     * The single enum constant makes this a JVM-wide singleton; it holds no state, and the cache
     * lives in ServiceFactory.
     */
    INSTANCE;

    /**
     * Adding a service means one more getter of this form. A new interface on the same host gets
     * its own cache entry, keyed by its simple class name.
     */
    public final EmployeeService getAppApi() {
        return ServiceFactory.getInstance().createService(EmployeeService.class, AppConfig.HOST_BASE_URL);
    }

    public final WorkbenchService getCommonApi() {
        return ServiceFactory.getInstance().createService(WorkbenchService.class, AppConfig.HOST_BASE_URL);
    }

    public final AuthService getLoginApi() {
        return ServiceFactory.getInstance().createService(AuthService.class, AppConfig.HOST_BASE_URL);
    }

    public final StoreAddressService getWorkbenchApi() {
        return ServiceFactory.getInstance().createService(StoreAddressService.class, AppConfig.HOST_BASE_URL);
    }

    public final BillService getOrderApi() {
        return ServiceFactory.getInstance().createService(BillService.class, AppConfig.HOST_BASE_URL);
    }

    public final CaptchaService getCustomerApi() {
        return ServiceFactory.getInstance().createService(CaptchaService.class, AppConfig.HOST_BASE_URL);
    }

    public final SalesmanSearchService getGoodsApi() {
        return ServiceFactory.getInstance().createService(SalesmanSearchService.class, AppConfig.HOST_BASE_URL);
    }

    public final GoodsRecommendService getCartApi() {
        return ServiceFactory.getInstance().createService(GoodsRecommendService.class, AppConfig.HOST_BASE_URL);
    }

    public final ImageUploadService getStockApi() {
        return ServiceFactory.getInstance().createService(ImageUploadService.class, AppConfig.HOST_BASE_URL);
    }

    public final StoreCoordinateService getReportApi() {
        return ServiceFactory.getInstance().createService(StoreCoordinateService.class, AppConfig.HOST_BASE_URL);
    }

    public final ShortcutQueryService getSettingApi() {
        return ServiceFactory.getInstance().createService(ShortcutQueryService.class, AppConfig.HOST_BASE_URL);
    }

    public final GoodsManageService getNoticeApi() {
        return ServiceFactory.getInstance().createService(GoodsManageService.class, AppConfig.HOST_BASE_URL);
    }

    public final StoreBoardService getPayApi() {
        return ServiceFactory.getInstance().createService(StoreBoardService.class, AppConfig.HOST_BASE_URL);
    }

    public final StoreService getVisitApi() {
        return ServiceFactory.getInstance().createService(StoreService.class, AppConfig.HOST_BASE_URL);
    }

    public final StoreAccountService getReceiptApi() {
        return ServiceFactory.getInstance().createService(StoreAccountService.class, AppConfig.HOST_BASE_URL);
    }

    public final RalvoViaApi getRouteApi() {
        return ServiceFactory.getInstance().createService(RalvoViaApi.class, AppConfig.HOST_BASE_URL);
    }

    public final StoreRegisterApi getSignApi() {
        return ServiceFactory.getInstance().createService(StoreRegisterApi.class, AppConfig.HOST_BASE_URL);
    }

    public final CouponApi getShareApi() {
        return ServiceFactory.getInstance().createService(CouponApi.class, AppConfig.HOST_BASE_URL);
    }

    public final StoreVisitApi getUpdateApi() {
        return ServiceFactory.getInstance().createService(StoreVisitApi.class, AppConfig.HOST_BASE_URL);
    }

}
