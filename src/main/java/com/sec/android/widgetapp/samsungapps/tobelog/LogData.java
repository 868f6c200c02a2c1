/*
 * Holds one log record: service code, log type, page and event ids, user id, spec version and an
 * ILogBody, stamped with its creation time. getActivity joins the page and event ids as
 * "page:event", and getDataSize estimates the record's byte size from these fields.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import java.io.Serializable;

public class LogData implements Serializable {
    private static final long serialVersionUID = 204212883363374205L;
    
    /* Service code */
    private String svcCode;
    
    /* Log type */
    private String logType;
    
    /* ex) System.currentTimeMillis()*/
    private long timeStamp;
    
    /* Page id */
    private ILogPage pageId;
    
    /* Event id */
    private ILogEvent eventId;
    
    /* User id */
    private String userId;
    
    /* Log body */
    private ILogBody body;
    
    /* ex) ToBeLog Specification Version*/
    private String specVer;

    /**
     * Package-private, so records are created only within this package; the timestamp taken here
     * can be overwritten with setTimeStamp.
     */
    LogData( String serviceCode, String  type, ILogPage activityId, ILogEvent eventId, String userId, String specVersion, ILogBody body) {
    	this.svcCode = serviceCode;
        this.logType = type;
        this.pageId = activityId;
        this.eventId = eventId;
        this.userId = userId;
        this.body = body;
        this.specVer = specVersion;
        
        this.timeStamp = System.currentTimeMillis();
    }
    
    public String getSvcCode() {
        return this.svcCode;
    }

    public String getLogType() {
        return this.logType;
    }
    
    public long getTimeStamp() {
        return this.timeStamp;
    }
    
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
    
    public ILogPage getPageId() {
        return this.pageId;
    }

    public ILogEvent getEventId() {
        return this.eventId;
    }
    
    public String getActivity() {
        // E.g. page "10" with LogEvent.CLICK_BANNER gives "10:2200"; a null page or event id
        // throws NullPointerException.
        return this.pageId.value() + ":" + this.eventId.value();
    }

    public String getUserId() {
        return this.userId;
    }
    
    public void setBody(ILogBody body) {
        this.body = body;
    }

    public ILogBody getBody() {
        return this.body;
    }
    
    public String getBodyString() throws LogBodyDataException  {
        return this.body.getBodyString();
    }

    public String getSpecVer() {
        return this.specVer;
    }

    /**
     * Sums the default-charset byte lengths of the string fields, plus 8 for the long timestamp.
     * For example, svcCode "abc", type "t", activity "10:2200", no user id and specVer "1.0" give
     * 3+1+7+0+3+8 = 22, plus the body string's length.
     */
    public int getDataSize() {
        int dataSize = 0;
        
        try {
            dataSize += ((getSvcCode()==null)? 0:getSvcCode().getBytes().length);
            dataSize += ((getLogType()==null)? 0:getLogType().getBytes().length);
            dataSize += ((getActivity()==null)? 0:getActivity().getBytes().length);
            dataSize += ((getUserId()==null)? 0:getUserId().getBytes().length);
            dataSize += ((getSpecVer()==null)? 0:getSpecVer().getBytes().length);
            dataSize += 8;
            try {
                // A body that cannot be rendered adds nothing, and the rest of the sum is kept.
                dataSize += getBodyString().getBytes().length;
            }
            catch (LogBodyDataException e) {
                
            }
            
        } catch (Exception _e) {
            LogForLog.debug("Exception on LogData.getDataSize() " + _e.getMessage());
            _e.printStackTrace();
            // Any other failure, such as a null body, page or event id, discards the partial sum
            // and reports 0.
            dataSize = 0;
        }
        
        return dataSize;
    }
      
    void printLog() {
        LogForLog.debug(String.format("SVC : %s, Type : %s, Activity: %s, UserId : %s, SpecVersion : %s", 
                       getSvcCode(),
                       getLogType(),
                       getActivity(),
                       getUserId(),
                       getSpecVer()));
        
        try {
            LogForLog.debug("Body : " + getBodyString());
        } catch ( LogBodyDataException _e ){
            LogForLog.error("Exception on printLog() " + _e.getMessage());
            _e.printStackTrace();
        }
    }
 }
