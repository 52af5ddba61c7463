package more.com.nekonoirumani.chi;

public class Common {
    // CATS JPN 
    // Both LTV points are sent together by sendCATSLtv.
    static final int CATS_LTV01 = 286;
    static final int CATS_LTV02 = 288;
    static final String CATS_URL = "more.com.nekonoirumani.chi://";
    
    // アイテムID
    // Purchase types 1 to 4 map to these IDs, and 04 also covers any unknown type.
    static final String IAP_ITEM_ID01 = "more.com.nekonoirumani.chi.pid01";
    static final String IAP_ITEM_ID02 = "more.com.nekonoirumani.chi.pid02";
    static final String IAP_ITEM_ID03 = "more.com.nekonoirumani.chi.pid03";
    static final String IAP_ITEM_ID04 = "more.com.nekonoirumani.chi.pid04";
    
    // アプリ公開鍵
    static final String INAPPPURCHACE_PIBLIC_KEY
    	= "YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
