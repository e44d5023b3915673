-- Stand-in for the rows that the platform's template, cart and goods services keep and this service only reads,
-- for the tenant of application.properties (00000001): template T1 with menus M1 and M2, member m1's cart
-- holding SKU1, and three SKUs.
INSERT INTO cms_tginfo_menu (TGINFO_CODE, TGINFO_MENU_CODE, TGINFO_MENU_NAME, TENANT_CODE) VALUES
    ('T1', 'M1', 'Home', '00000001'),
    ('T1', 'M2', 'Offers', '00000001');

INSERT INTO oc_shopping_goods (MEMBER_BCODE, SKU_NO, TENANT_CODE) VALUES ('m1', 'SKU1', '00000001');

INSERT INTO rs_sku (SKU_NO, GOODS_NAME, PRICESET_NPRICE, TENANT_CODE) VALUES
    ('SKU1', 'Green tea 250g', 39.90, '00000001'),
    ('SKU2', 'Jasmine tea 100g', 25.00, '00000001'),
    ('SKU3', 'Tea cup', 12.50, '00000001');
