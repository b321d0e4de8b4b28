package com.obmenix.fatriliftmanitenance.bean;

/**
 * Field names start with capitals to match the keys in the table above.
 */
public class CallBean {
//    Call对象
//    属性	类型	是否可空	示例值	描述
//    CallId	int	否	1	呼梯记录Id
//    FromName	string	否	今日大厦	呼梯来源名称
//    ChatRoom	string	否	轿内	聊天室
//    DateTimestamp	int	否	1576736131	呼梯时间
//    FullElevatorName	string	否	方正大楼-
//    3号电梯
    public long CallId;
    public String FromName;
    public String ChatRoom;
    public String FullElevatorName;
    public long DateTimestamp;
}
