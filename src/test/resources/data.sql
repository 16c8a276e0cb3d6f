-- Test data: API 1 published with two releases, API 2 disabled with one, API 3 being edited with none.
INSERT INTO api_info VALUES (1, 'GET', '/api/users', 1, 'lists users', 'SQL', 'select * from users', TIMESTAMP '2026-01-01 09:00:00');
INSERT INTO api_info VALUES (2, 'POST', '/api/orders', 2, 'adds an order', 'QL', 'return 2;', TIMESTAMP '2026-01-01 09:00:00');
INSERT INTO api_info VALUES (3, 'GET', '/api/draft', 0, 'a draft', 'SQL', 'select 3', TIMESTAMP '2026-01-01 09:00:00');
INSERT INTO api_release VALUES (10, 1, 'SQL', 'select id from users', TIMESTAMP '2026-01-02 10:00:00');
INSERT INTO api_release VALUES (11, 1, 'SQL', 'select * from users', TIMESTAMP '2026-01-03 10:00:00');
INSERT INTO api_release VALUES (12, 2, 'QL', 'return 2;', TIMESTAMP '2026-01-04 10:00:00');
