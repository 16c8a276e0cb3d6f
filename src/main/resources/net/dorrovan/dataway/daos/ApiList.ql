// Every API in id order.
var queryApis = @@sql()<%
    SELECT api_id, api_method, api_path, api_status, api_comment FROM api_info ORDER BY api_id
%>;
return queryApis() => [ { "id": api_id, "method": api_method, "path": api_path, "status": api_status, "comment": api_comment } ];
