/*
 * Carries one message record as plain fields, each set and read through its own setter and getter,
 * with no method touching another field or checking a value. The read flags, msgType, duration and
 * insDt are stored boxed but returned as primitives, so each of those getters unboxes and throws
 * NullPointerException while its field is still null.
 */
package com.torvedor.entity;

/**
 * Holds IDs and display names for the user, distributor, driver, assignee and receptionist side by
 * side; no method ties an ID to its matching name, so callers set each pair themselves.
 */
public class ReadMessage {

	/**
	 * name : 新的服务商
	 * msg : NOF000000785开单成功
	 * msgType : 4
	 * duration : 3
	 * userId : FM0000000002
	 * insDt : 1490238804000 //消息的插入时间
	 * id : MS0000009956
	 * distribName : XXO官方经销商
	 * msgTypeText : 服务订单
	 * distributorId : DT0000000001
	 * userGroup : DL
	 * orderNo : NOF000000785
	 * userDealerId : DS0000000002
	 * userDriverId :
	 * assignName : TestUser1
	 * driverName :
	 * assignUserId : FM0000000001 //目标接受管家、服务商、经销商的标识ID
	 * recepName : 新人
	 * receptionistId : FM0000000010
	 * distribRead :1
	 * driverRead : 0
	 * assignRead :0 //目标接收人已读标志 1为已读，
	 * recepRead : 0
	 */

	private String name;                //名称
	private String msg;                 //消息 内容
	/**
	 * Stored as a number; msgTypeText is a separate field, so changing this code does not update
	 * the text shown beside it.
	 */
	private Integer msgType;              //1系统分发，2一次开单，3二次开单，4服务订单，5审收服务，6经销商审核，7附加项，8业务员，9车辆信息，10表单新增明细（拖车）
	private Integer duration;             //显示时间
	private String userId;              //当前用户的ID
	private Long insDt;                 //消息的插入时间
	private String id;
	private String distribName;
	private String msgTypeText;
	private String distributorId;
	private String userGroup;           //DL -经销商,DS-服务商,FM-管家,DR-司机,OT-其他
	private String orderNo;
	private String userDealerId;
	private String userDriverId;
	private String assignName;
	private String driverName;
	private String assignUserId;       //目标接受管家、服务商、经销商的标识ID
	private String recepName;
	private String receptionistId;
	private Integer distribRead;          //1为已读，0为未读
	private Integer driverRead;
	private Integer assignRead;        //目标接收人已读标志 1为已读，
	private Integer recepRead;


	public void setAssignName(String assignName){
		this.assignName = assignName;
	}
	public void setAssignRead(Integer assignRead){
		this.assignRead = assignRead;
	}
	public void setAssignUserId(String assignUserId){
		this.assignUserId = assignUserId;
	}
	public void setDistribName(String distribName){
		this.distribName = distribName;
	}
	public void setDistribRead(Integer distribRead){
		this.distribRead = distribRead;
	}
	public void setDistributorId(String distributorId){
		this.distributorId = distributorId;
	}
	public void setDriverName(String driverName){
		this.driverName = driverName;
	}
	public void setDriverRead(Integer driverRead){
		this.driverRead = driverRead;
	}
	/**
	 * Accepts int rather than Integer, so once called duration can no longer be null; before the
	 * first call getDuration still fails on the null field.
	 */
	public void setDuration(int duration){
		this.duration = duration;
	}
	public void setId(String id){
		this.id = id;
	}
	public void setInsDt(Long insDt){
		this.insDt = insDt;
	}
	public void setMsg(String msg){
		this.msg = msg;
	}
	public void setMsgType(Integer msgType){
		this.msgType = msgType;
	}
	public void setMsgTypeText(String msgTypeText){
		this.msgTypeText = msgTypeText;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setOrderNo(String orderNo){
		this.orderNo = orderNo;
	}
	public void setRecepName(String recepName){
		this.recepName = recepName;
	}
	/**
	 * Same primitive parameter as setDuration: recepRead becomes non-null only after this runs.
	 */
	public void setRecepRead(int recepRead){
		this.recepRead = recepRead;
	}
	public void setReceptionistId(String receptionistId){
		this.receptionistId = receptionistId;
	}
	public void setUserDealerId(String userDealerId){
		this.userDealerId = userDealerId;
	}
	public void setUserDriverId(String userDriverId){
		this.userDriverId = userDriverId;
	}
	public void setUserGroup(String userGroup){
		this.userGroup = userGroup;
	}
	public void setUserId(String userId){
		this.userId = userId;
	}
	public String getAssignName(){
		return assignName;
	}
	/**
	 * Unboxes assignRead; with the flag unset this throws rather than returning 0, so test read
	 * state only on records whose flags were filled in.
	 */
	public int getAssignRead(){
		return assignRead;
	}
	public String getAssignUserId(){
		return assignUserId;
	}
	public String getDistribName(){
		return distribName;
	}
	public int getDistribRead(){
		return distribRead;
	}
	public String getDistributorId(){
		return distributorId;
	}
	public String getDriverName(){
		return driverName;
	}
	public int getDriverRead(){
		return driverRead;
	}
	public int getDuration(){
		return duration;
	}
	public String getId(){
		return id;
	}
	public long getInsDt(){
		// Unboxes insDt to long; a record without an insertion time makes this throw
		// NullPointerException.
		return insDt;
	}
	public String getMsg(){
		return msg;
	}
	public int getMsgType(){
		// Returns the raw code, e.g. 4 for the sample record whose msgTypeText is the service
		// order text; callers compare against the codes listed on the field.
		return msgType;
	}
	public String getMsgTypeText(){
		return msgTypeText;
	}
	public String getName(){
		return name;
	}
	public String getOrderNo(){
		return orderNo;
	}
	public String getRecepName(){
		return recepName;
	}
	public int getRecepRead(){
		return recepRead;
	}
	public String getReceptionistId(){
		return receptionistId;
	}
	public String getUserDealerId(){
		return userDealerId;
	}
	public String getUserDriverId(){
		return userDriverId;
	}
	public String getUserGroup(){
		return userGroup;
	}
	public String getUserId(){
		return userId;
	}
}
