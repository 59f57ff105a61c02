-- Schema and sample data of the stand-in for the cooperative's SQL Server database SPLPD (see README).
-- The jTDS stand-in runs this script once, as its own owner user, to create the H2 database
-- (MODE=MSSQLServer) that answers jdbc:jtds:sqlserver://.../SPLPD. The _Q names and PIUTANG_B_Max
-- are views over the tables the app uploads into, so uploaded rows come back in the next download.
-- Sample dates are relative to the day the database is created.

CREATE USER IF NOT EXISTS sample_user PASSWORD 'YOUR_PASSWORD' ADMIN;

SET @D = CAST(GETDATE() AS DATE);

-- ---------------------------------------------------------------- settings and reference tables
-- Read by position: keep this column order.
CREATE TABLE Users_Web (
    User_ID VARCHAR(20) NOT NULL PRIMARY KEY,
    UserName VARCHAR(50) NOT NULL,          -- upper case: Login upper-cases what is typed
    [Password] VARCHAR(50) NOT NULL,
    [Level] VARCHAR(20),
    KodeCabang VARCHAR(1) NOT NULL,         -- KodeCabang + IDKomputer: two characters
    IDKomputer VARCHAR(1) NOT NULL,
    DefaultKas VARCHAR(20) NOT NULL DEFAULT '',
    PB_Transaksi INT NOT NULL DEFAULT 0,
    KRK_Transaksi INT NOT NULL DEFAULT 0,
    TBB_Transaksi INT NOT NULL DEFAULT 0,
    TBS_Transaksi INT NOT NULL DEFAULT 0
);

-- Read by position: 1-6, 9 and 14.
CREATE TABLE My_Setting (
    PB_Denda DECIMAL(9,2) NOT NULL,                 -- fine, % of the base below
    TBS_Saldo_Minimum DECIMAL(18,2) NOT NULL,
    PB_Perhitungan_Denda VARCHAR(20) NOT NULL,      -- Angsuran, Bunga, Pinjaman, Sisa, Harian Banyuatis
    Toleransi INT NOT NULL,                         -- days of grace after the due date
    TBS_Saldo_Minimum_Bunga DECIMAL(18,2) NOT NULL,
    Pembulatan DECIMAL(18,2) NOT NULL,              -- rounding unit, never 0
    TBS_Pajak_Bunga DECIMAL(9,2) NOT NULL,
    TBS_Batas_Pajak DECIMAL(18,2) NOT NULL,
    SMS INT NOT NULL,
    TBS_Administrasi DECIMAL(18,2) NOT NULL,
    PB_Provisi DECIMAL(9,2) NOT NULL,
    PB_Materai DECIMAL(18,2) NOT NULL,
    TBB_Penalti DECIMAL(18,2) NOT NULL,
    TBS_SMS_Min DECIMAL(18,2) NOT NULL
);

CREATE TABLE Wilayah (Kode VARCHAR(5) NOT NULL PRIMARY KEY, Wilayah VARCHAR(50) NOT NULL);

CREATE TABLE System (
    NamaPerusahaan VARCHAR(100), Unit VARCHAR(50), Deskripsi VARCHAR(100), Alamat VARCHAR(200),
    Tlp VARCHAR(30), Promo VARCHAR(200), Port_SMS VARCHAR(20)
);

CREATE TABLE SMS_Format (Transaksi VARCHAR(20) NOT NULL PRIMARY KEY, Format VARCHAR(500) NOT NULL);

CREATE TABLE TBS_Kolektor (ID_Kolektor VARCHAR(10) NOT NULL PRIMARY KEY, Nama VARCHAR(100) NOT NULL, Alamat VARCHAR(200));

CREATE TABLE TBS_Jenis (
    Jenis VARCHAR(20) NOT NULL PRIMARY KEY,
    Pengendapan DECIMAL(18,2) NOT NULL,             -- minimum balance that must stay
    Suku_Bunga DECIMAL(9,2) NOT NULL,               -- % a year
    Saldo_Min_Bunga DECIMAL(18,2) NOT NULL,         -- minimum balance that earns interest
    Administrasi DECIMAL(18,2) NOT NULL             -- monthly fee
);

-- --------------------------------------------------------------------------------- customers
-- The app inserts with a column list. Its TanggalLahir is sent as the text that the device
-- stored, so it is kept as text.
CREATE TABLE TBLNasabah (
    No_ID VARCHAR(20) NOT NULL PRIMARY KEY,
    No_Anggota INT,
    No_Identitas VARCHAR(50),
    Nama_Nasabah VARCHAR(100) NOT NULL,
    Alamat VARCHAR(200),
    Kota VARCHAR(50),
    Provinsi VARCHAR(50),
    Pekerjaan VARCHAR(50),
    Telephone VARCHAR(30),
    TempatLahir VARCHAR(50),
    TanggalLahir VARCHAR(30),
    Agama VARCHAR(50),
    Sex VARCHAR(50),
    Wil VARCHAR(50),
    TelegramID VARCHAR(50),
    Tgl_Daftar DATETIME NOT NULL DEFAULT GETDATE()
);

-- --------------------------------------------------------------------------- savings (TBS)
-- The app inserts with a column list; Jurnal_ID and Jenis arrive as numbers (setDouble).
CREATE TABLE TBS_Nasabah (
    No_Rek VARCHAR(20) NOT NULL PRIMARY KEY,
    No_ID VARCHAR(20) NOT NULL,
    Suku_Bunga DECIMAL(9,2) NOT NULL DEFAULT 0,
    Saldo_Awal DECIMAL(18,2) NOT NULL DEFAULT 0,
    Aktif INT NOT NULL DEFAULT 1,
    Jurnal_ID VARCHAR(20),
    Pajak_Bunga DECIMAL(9,2) NOT NULL DEFAULT 0,
    Potongan_Bulanan DECIMAL(18,2) NOT NULL DEFAULT 0,
    Kolektor VARCHAR(20),
    Saldo_Min_Bunga DECIMAL(18,2) NOT NULL DEFAULT 0,
    Adm DECIMAL(18,2) NOT NULL DEFAULT 0,
    Jenis VARCHAR(20),
    Pengendapan DECIMAL(18,2) NOT NULL DEFAULT 0,
    Bunga DECIMAL(18,2) NOT NULL DEFAULT 0,         -- interest, tax and fees of the running month
    Potongan DECIMAL(18,2) NOT NULL DEFAULT 0,
    Pajak DECIMAL(18,2) NOT NULL DEFAULT 0,
    Tgl_Buka DATETIME NOT NULL DEFAULT GETDATE()
);

-- Exactly 12 columns, written by position (the 12th receives '-'). No_Trx values come from the
-- devices, so there is no primary key on them here or in the other transaction tables.
CREATE TABLE TBS_Transaksi (
    No_Trx VARCHAR(30) NOT NULL, No_Rek VARCHAR(20) NOT NULL, Tgl_Trx DATETIME NOT NULL, Kode_Trx VARCHAR(10) NOT NULL,
    Debet DECIMAL(18,2) NOT NULL DEFAULT 0, Kredit DECIMAL(18,2) NOT NULL DEFAULT 0, Saldo DECIMAL(18,2) NOT NULL DEFAULT 0,
    Keterangan VARCHAR(200), Jurnal_ID VARCHAR(20), User_ID VARCHAR(20), Kas_ID VARCHAR(20),
    Referensi VARCHAR(50) DEFAULT '-'
);

-- Pledged savings: the balance may not drop below Saldo_Kredit while the loan runs.
CREATE TABLE TBS_Jaminan (
    No_Rek_Tab VARCHAR(20) NOT NULL, No_Rek_Kredit VARCHAR(20) NOT NULL, Saldo_Kredit DECIMAL(18,2) NOT NULL,
    PRIMARY KEY (No_Rek_Tab, No_Rek_Kredit)
);

-- ---------------------------------------------------------------------- term savings (TBB)
CREATE TABLE TBB_Nasabah (
    No_Rek VARCHAR(20) NOT NULL PRIMARY KEY,
    No_ID VARCHAR(20) NOT NULL,
    Jenis VARCHAR(30) NOT NULL,
    Suku_Bunga DECIMAL(9,2) NOT NULL,               -- % a year
    Tgl_Buka DATETIME NOT NULL,
    JW INT NOT NULL,                                -- term in months
    JT DATETIME NOT NULL,                           -- maturity
    Penalti DECIMAL(18,2) NOT NULL DEFAULT 0,
    Premi DECIMAL(18,2) NOT NULL,                   -- the regular deposit
    PBayar VARCHAR(20) NOT NULL DEFAULT 'Bulanan',
    Saldo_Awal DECIMAL(18,2) NOT NULL DEFAULT 0,
    Kolektor VARCHAR(20),
    Data_Lama INT NOT NULL DEFAULT 0,
    Aktif INT NOT NULL DEFAULT 1
);

-- Exactly 11 columns, written by position.
CREATE TABLE TBB_Transaksi (
    No_Trx VARCHAR(30) NOT NULL, No_Rek VARCHAR(20) NOT NULL, Tgl_Trx DATETIME NOT NULL, Kode_Trx VARCHAR(10) NOT NULL,
    Debet DECIMAL(18,2) NOT NULL DEFAULT 0, Kredit DECIMAL(18,2) NOT NULL DEFAULT 0, Saldo DECIMAL(18,2) NOT NULL DEFAULT 0,
    Keterangan VARCHAR(200), Jurnal_ID VARCHAR(20), User_ID VARCHAR(20), Kas_ID VARCHAR(20)
);

-- ----------------------------------------------------------------------- credit lines (KRK)
-- Saldo is the amount owed: a drawdown (2001 Realisasi) is a Debet and raises it, a deposit
-- (1001 Setoran) is a Kredit and lowers it; it may not exceed Limit.
CREATE TABLE KRK_Nasabah (
    No_Rek VARCHAR(20) NOT NULL PRIMARY KEY,
    No_ID VARCHAR(20) NOT NULL,
    Suku_Bunga DECIMAL(9,2) NOT NULL,               -- % a month on the amount owed
    Bunga_Giro DECIMAL(9,2) NOT NULL DEFAULT 0,     -- % a month on a credit balance
    Tgl_Buka DATETIME NOT NULL,
    JW INT NOT NULL,
    JT DATETIME NOT NULL,
    [Limit] DECIMAL(18,2) NOT NULL,
    Adm DECIMAL(18,2) NOT NULL DEFAULT 0,
    Materai DECIMAL(18,2) NOT NULL DEFAULT 0,
    Saldo_Awal DECIMAL(18,2) NOT NULL DEFAULT 0,
    No_PK VARCHAR(30),
    Jaminan VARCHAR(200),
    Data_Lama INT NOT NULL DEFAULT 0,
    Aktif INT NOT NULL DEFAULT 1,
    Jurnal_ID VARCHAR(20),
    Notaris DECIMAL(18,2) NOT NULL DEFAULT 0,
    Asuransi DECIMAL(18,2) NOT NULL DEFAULT 0
);

-- Exactly 12 columns, written by position: Jam (HHmmssSSS as an int) before Kas_ID.
CREATE TABLE KRK_Transaksi (
    No_Trx VARCHAR(30) NOT NULL, No_Rek VARCHAR(20) NOT NULL, Tgl_Trx DATETIME NOT NULL, Kode_Trx VARCHAR(10) NOT NULL,
    Debet DECIMAL(18,2) NOT NULL DEFAULT 0, Kredit DECIMAL(18,2) NOT NULL DEFAULT 0, Saldo DECIMAL(18,2) NOT NULL DEFAULT 0,
    Keterangan VARCHAR(200), Jurnal_ID VARCHAR(20), User_ID VARCHAR(20), Jam INT, Kas_ID VARCHAR(20)
);

-- ------------------------------------------------------------------------------ loans (PB)
-- Jenis: Menetap (flat interest on Pinjaman, Angsuran = principal per month), Anuitas
-- (Angsuran = the fixed monthly payment), Harian and Harian Menetap (JW in days, Angsuran =
-- principal per day, Bunga still % a month). Bunga is % a month.
CREATE TABLE PIUTANG_B_Nasabah (
    No_Rek VARCHAR(20) NOT NULL PRIMARY KEY,
    No_ID VARCHAR(20) NOT NULL,
    Bunga DECIMAL(9,2) NOT NULL,
    Jenis VARCHAR(20) NOT NULL,
    Pinjaman DECIMAL(18,2) NOT NULL,
    Angsuran DECIMAL(18,2) NOT NULL,
    Realisasi DATETIME NOT NULL,
    JW INT NOT NULL,
    JT DATETIME NOT NULL,
    Status INT NOT NULL DEFAULT 1,                  -- collectibility, 1 = current
    Adm DECIMAL(18,2) NOT NULL DEFAULT 0,
    Tab_Wajib DECIMAL(18,2) NOT NULL DEFAULT 0,
    Jaminan VARCHAR(200),
    Jurnal_ID VARCHAR(20),
    Materai DECIMAL(18,2) NOT NULL DEFAULT 0,
    Data_Lama INT NOT NULL DEFAULT 0,
    TBS_Rek VARCHAR(20),                            -- savings account for auto-debit
    No_PK VARCHAR(30),
    Sektor VARCHAR(50),
    Alokasi VARCHAR(50),
    Notaris DECIMAL(18,2) NOT NULL DEFAULT 0,
    Asuransi DECIMAL(18,2) NOT NULL DEFAULT 0
);

-- Exactly 14 columns, written by position. Tgl_Angsuran is the due date of instalment
-- No_Angsuran (Realisasi + No_Angsuran months; the payment day for daily loans).
CREATE TABLE PIUTANG_B_Header (
    No_Trx VARCHAR(30) NOT NULL, No_Rek VARCHAR(20) NOT NULL, No_Angsuran INT NOT NULL,
    Tgl_Bayar DATETIME NOT NULL, Tgl_Angsuran DATETIME,
    Pokok DECIMAL(18,2) NOT NULL DEFAULT 0, Bunga DECIMAL(18,2) NOT NULL DEFAULT 0,
    Denda DECIMAL(18,2) NOT NULL DEFAULT 0, Jumlah DECIMAL(18,2) NOT NULL DEFAULT 0,
    Jurnal_ID VARCHAR(20), Keterangan VARCHAR(200), User_ID VARCHAR(20),
    TBS_ID VARCHAR(30),                             -- savings transaction of an auto-debit
    Kas_ID VARCHAR(20)
);

-- Interest left unpaid by an earlier payment; added to the next one while Lunas = 0.
CREATE TABLE PIUTANG_B_Kurang (
    No_Trx VARCHAR(30) NOT NULL PRIMARY KEY, No_Rek VARCHAR(20) NOT NULL, No_Angsuran INT NOT NULL,
    Tgl_Bayar DATETIME NOT NULL, Jumlah DECIMAL(18,2) NOT NULL, Lunas INT NOT NULL DEFAULT 0
);

-- Outgoing messages, exactly 3 columns, written by position.
CREATE TABLE SMS (Phone VARCHAR(30), Content VARCHAR(1000), TelegramID VARCHAR(50));

-- ------------------------------------------------------------------------------------ views
CREATE VIEW TBS_Nasabah_Q AS
SELECT s.No_Rek, s.No_ID, n.Nama_Nasabah, s.Suku_Bunga, s.Saldo_Awal,
       ISNULL(t.Debet, 0) AS Debet, ISNULL(t.Kredit, 0) AS Kredit,
       s.Saldo_Awal + ISNULL(t.Kredit, 0) - ISNULL(t.Debet, 0) AS Saldo,
       s.Aktif, s.Jurnal_ID, s.Bunga, s.Potongan, s.Pajak, s.Pajak_Bunga, s.Potongan_Bulanan,
       s.Kolektor, s.Saldo_Min_Bunga, n.Alamat, s.Jenis, s.Pengendapan, s.Tgl_Buka
FROM TBS_Nasabah s
LEFT JOIN TBLNasabah n ON n.No_ID = s.No_ID
LEFT JOIN (SELECT No_Rek, SUM(Debet) AS Debet, SUM(Kredit) AS Kredit
           FROM TBS_Transaksi GROUP BY No_Rek) t ON t.No_Rek = s.No_Rek;

CREATE VIEW TBB_Nasabah_Q AS
SELECT b.No_Rek, b.No_ID, n.Nama_Nasabah AS Nama, b.Jenis, b.Suku_Bunga, b.Tgl_Buka, b.JW, b.JT,
       b.Penalti, b.Premi, b.PBayar, b.Saldo_Awal,
       ISNULL(t.Debet, 0) AS Debet, ISNULL(t.Kredit, 0) AS Kredit,
       b.Saldo_Awal + ISNULL(t.Kredit, 0) - ISNULL(t.Debet, 0) AS Saldo,
       b.Kolektor, b.Data_Lama, b.Aktif, n.Alamat
FROM TBB_Nasabah b
LEFT JOIN TBLNasabah n ON n.No_ID = b.No_ID
LEFT JOIN (SELECT No_Rek, SUM(Debet) AS Debet, SUM(Kredit) AS Kredit
           FROM TBB_Transaksi GROUP BY No_Rek) t ON t.No_Rek = b.No_Rek;

CREATE VIEW KRK_Nasabah_Q AS
SELECT k.No_Rek, k.No_ID, n.Nama_Nasabah AS Nama, k.Suku_Bunga, k.Bunga_Giro, k.Tgl_Buka, k.JW, k.JT,
       k.[Limit], k.Adm, k.Materai, k.Saldo_Awal,
       ISNULL(t.Debet, 0) AS Debet, ISNULL(t.Kredit, 0) AS Kredit,
       k.Saldo_Awal + ISNULL(t.Debet, 0) - ISNULL(t.Kredit, 0) AS Saldo,
       k.No_PK, k.Jaminan, k.Data_Lama, k.Aktif, k.Jurnal_ID, k.Notaris, k.Asuransi, n.Alamat
FROM KRK_Nasabah k
LEFT JOIN TBLNasabah n ON n.No_ID = k.No_ID
LEFT JOIN (SELECT No_Rek, SUM(Debet) AS Debet, SUM(Kredit) AS Kredit
           FROM KRK_Transaksi GROUP BY No_Rek) t ON t.No_Rek = k.No_Rek;

CREATE VIEW PIUTANG_B_Nasabah_Q AS
SELECT p.No_Rek, p.No_ID, n.Nama_Nasabah, p.Bunga, p.Jenis, p.Pinjaman, p.Angsuran, p.Realisasi,
       p.JW, p.JT, p.Pinjaman - ISNULL(h.Pokok, 0) AS Sisa, p.Status, p.Adm, p.Tab_Wajib, p.Jaminan,
       p.Jurnal_ID, p.Materai, p.Data_Lama, p.TBS_Rek, p.No_PK, n.Telephone, p.Sektor, p.Alokasi,
       p.Notaris, p.Asuransi, n.Alamat
FROM PIUTANG_B_Nasabah p
LEFT JOIN TBLNasabah n ON n.No_ID = p.No_ID
LEFT JOIN (SELECT No_Rek, SUM(Pokok) AS Pokok FROM PIUTANG_B_Header GROUP BY No_Rek) h
       ON h.No_Rek = p.No_Rek;

-- Per loan the last instalment paid and its due date: the app counts the months (days for
-- daily loans) from Last_Trx to today and adds them to Max to get the instalment now due.
CREATE VIEW PIUTANG_B_Max AS
SELECT No_Rek, MAX(No_Angsuran) AS [Max], MAX(Tgl_Angsuran) AS Last_Trx
FROM PIUTANG_B_Header GROUP BY No_Rek;

-- ------------------------------------------------------------------------------ sample data
INSERT INTO Users_Web VALUES
    ('ADM01', 'ADMIN', 'admin', 'Administrator', '0', '1', '1101.01', 1, 1, 1, 1),
    ('KSR01', 'KASIR', 'kasir', 'Kasir', '0', '2', '', 0, 0, 1, 1);

INSERT INTO My_Setting VALUES (0.5, 25000, 'Angsuran', 5, 100000, 100, 20, 7500000, 1, 2000, 1, 10000, 50000, 50000);

INSERT INTO Wilayah VALUES ('01', 'Denpasar'), ('02', 'Tabanan'), ('03', 'Gianyar'), ('04', 'Buleleng');

INSERT INTO System VALUES ('KSP Sejahtera Bersama', 'Kantor Pusat', 'Koperasi Simpan Pinjam',
    'Jl. Gatot Subroto Barat No. 88, Denpasar', '0361123456',
    'Menabung rutin, raih hadiah undian akhir tahun!', 'COM3');

INSERT INTO SMS_Format VALUES
    ('TBS_Trx', 'KSP Sejahtera Bersama#(Now)#Rek (NoRek) (Nama)#(Jenis_Trx) Rp. (Nominal)#No. (No_Trx)#Saldo Rp. (Saldo)#Petugas (User_ID)'),
    ('TBB_Trx', 'KSP Sejahtera Bersama#(Now)#Tab. Berjangka (NoRek) (Nama)#(Jenis_Trx) Rp. (Nominal)#No. (No_Trx)#Saldo Rp. (Saldo)#Petugas (User_ID)'),
    ('KRK_Trx', 'KSP Sejahtera Bersama#(Now)#Rek. Koran (NoRek) (Nama)#(Jenis_Trx) Rp. (Nominal)#No. (No_Trx)#Saldo Pinjaman Rp. (Saldo)#Petugas (User_ID)'),
    ('PB_Trx',  'KSP Sejahtera Bersama#(Now)#Angsuran Kredit (NoRek) (Nama)#Bayar Rp. (Jumlah)#Sisa Pinjaman Rp. (Sisa)#No. (No_Trx)#Petugas (User_ID)');

INSERT INTO TBS_Kolektor VALUES
    ('K01', 'Made Wirawan', 'Jl. Teuku Umar No. 15, Denpasar'),
    ('K02', 'Ketut Ariani', 'Jl. Raya Kediri No. 7, Tabanan');

INSERT INTO TBS_Jenis VALUES
    ('UMUM', 25000, 3, 100000, 2000),
    ('HARIAN', 20000, 2.5, 100000, 1000),
    ('PELAJAR', 10000, 2, 50000, 0);

INSERT INTO TBLNasabah (No_ID, No_Anggota, No_Identitas, Nama_Nasabah, Alamat, Kota, Provinsi, Pekerjaan,
        Telephone, TempatLahir, TanggalLahir, Agama, Sex, Wil, TelegramID) VALUES
    ('00001', 101, '5171031204780001', 'Budi Santoso', 'Jl. Diponegoro No. 21', 'Denpasar', 'Bali', 'Pedagang', '081237650001', 'Surabaya', '1978-04-12', 'Islam', 'Pria', 'Denpasar', NULL),
    ('00002', 102, '5102045507850002', 'Siti Aminah', 'Jl. Pahlawan No. 3', 'Tabanan', 'Bali', 'Petani', '081237650002', 'Tabanan', '1985-07-15', 'Islam', 'Wanita', 'Tabanan', NULL),
    ('00003', 103, '5104012209800003', 'Agus Setiawan', 'Jl. Raya Ubud No. 40', 'Gianyar', 'Bali', 'Wiraswasta', '081237650003', 'Gianyar', '1980-09-22', 'Hindu', 'Pria', 'Gianyar', '512340003'),
    ('00004', 104, '5171036103900004', 'Dewi Lestari', 'Jl. Kenyeri No. 9', 'Denpasar', 'Bali', 'Guru', '081237650004', 'Denpasar', '1990-03-21', 'Hindu', 'Wanita', 'Denpasar', NULL),
    ('00005', 105, '5108054811050005', 'Rina Wulandari', 'Desa Banyuatis', 'Buleleng', 'Bali', 'Pelajar', '081237650005', 'Singaraja', '2005-11-08', 'Hindu', 'Wanita', 'Buleleng', NULL),
    ('00006', 106, '5102010101750006', 'I Made Suarta', 'Jl. Bypass Ngurah Rai No. 5', 'Tabanan', 'Bali', 'Sopir', '081237650006', 'Tabanan', '1975-01-01', 'Hindu', 'Pria', 'Tabanan', NULL);

-- Savings. Budi's covers the auto-debit of his loan 00004002, Siti's is too small for hers,
-- Agus's is pledged for his loan 00004003, Rina's started with a balance from the old system.
INSERT INTO TBS_Nasabah (No_Rek, No_ID, Suku_Bunga, Saldo_Awal, Aktif, Jurnal_ID, Pajak_Bunga, Potongan_Bulanan,
        Kolektor, Saldo_Min_Bunga, Adm, Jenis, Pengendapan, Tgl_Buka) VALUES
    ('00001001', '00001', 3, 0, 1, '2101', 20, 2000, 'K01', 100000, 0, 'UMUM', 25000, DATEADD(MONTH, -6, @D)),
    ('00001002', '00002', 3, 0, 1, '2101', 20, 2000, 'K02', 100000, 0, 'UMUM', 25000, DATEADD(MONTH, -8, @D)),
    ('00001003', '00003', 3, 0, 1, '2101', 20, 2000, 'K01', 100000, 0, 'UMUM', 25000, DATEADD(MONTH, -10, @D)),
    ('00001004', '00004', 2.5, 0, 1, '2102', 20, 1000, 'K01', 100000, 0, 'HARIAN', 20000, DATEADD(MONTH, -2, @D)),
    ('00001005', '00005', 2, 75000, 1, '2103', 20, 0, 'K02', 50000, 0, 'PELAJAR', 10000, DATEADD(YEAR, -2, @D));

INSERT INTO TBS_Transaksi VALUES
    ('TBS000001', '00001001', DATEADD(MONTH, -6, @D), '1001', 0, 5000000, 5000000, 'Setoran awal', 'Auto', 'ADM01', '1101.01', '-'),
    ('TBS000002', '00001001', DATEADD(MONTH, -2, @D), '1001', 0, 3000000, 8000000, 'Setoran tunai', 'Auto', 'ADM01', '1101.01', '-'),
    ('TBS000003', '00001001', DATEADD(MONTH, -1, @D), '2001', 750000, 0, 7250000, 'Penarikan tunai', 'Auto', 'ADM01', '1101.01', '-'),
    ('TBS000004', '00001002', DATEADD(MONTH, -8, @D), '1001', 0, 200000, 200000, 'Setoran awal', 'Auto', 'ADM01', '1101.01', '-'),
    ('TBS000005', '00001002', DATEADD(MONTH, -3, @D), '2001', 50000, 0, 150000, 'Penarikan tunai', 'Auto', 'KSR01', NULL, '-'),
    ('TBS000006', '00001003', DATEADD(MONTH, -10, @D), '1001', 0, 2000000, 2000000, 'Setoran awal', 'Auto', 'ADM01', '1101.01', '-'),
    ('TBS000007', '00001003', DATEADD(MONTH, -1, @D), '1001', 0, 1500000, 3500000, 'Setoran tunai', 'Auto', 'ADM01', '1101.01', '-'),
    ('TBS000008', '00001004', DATEADD(MONTH, -2, @D), '1001', 0, 500000, 500000, 'Setoran awal', 'Auto', 'KSR01', NULL, '-'),
    ('TBS000009', '00001004', DATEADD(DAY, -7, @D), '1001', 0, 250000, 750000, 'Setoran harian', 'Auto', 'KSR01', NULL, '-'),
    ('TBS000010', '00001005', DATEADD(DAY, -5, @D), '1001', 0, 25000, 100000, 'Setoran tunai', 'Auto', 'KSR01', NULL, '-');

INSERT INTO TBS_Jaminan VALUES ('00001003', '00004003', 1600000);

-- Term savings: monthly premium, maturity in the future.
INSERT INTO TBB_Nasabah VALUES
    ('00002001', '00004', 'BERJANGKA 12', 5, DATEADD(MONTH, -4, @D), 12, DATEADD(MONTH, 8, @D), 50000, 500000, 'Bulanan', 0, 'K01', 0, 1),
    ('00002002', '00006', 'BERJANGKA 24', 6, DATEADD(MONTH, -2, @D), 24, DATEADD(MONTH, 22, @D), 100000, 250000, 'Bulanan', 0, 'K02', 0, 1);

INSERT INTO TBB_Transaksi VALUES
    ('TBB000001', '00002001', DATEADD(MONTH, -4, @D), '1001', 0, 500000, 500000, 'Setoran premi 1', 'Auto', 'ADM01', '1101.01'),
    ('TBB000002', '00002001', DATEADD(MONTH, -3, @D), '1001', 0, 500000, 1000000, 'Setoran premi 2', 'Auto', 'ADM01', '1101.01'),
    ('TBB000003', '00002001', DATEADD(MONTH, -2, @D), '1001', 0, 500000, 1500000, 'Setoran premi 3', 'Auto', 'ADM01', '1101.01'),
    ('TBB000004', '00002001', DATEADD(MONTH, -1, @D), '1001', 0, 500000, 2000000, 'Setoran premi 4', 'Auto', 'ADM01', '1101.01'),
    ('TBB000005', '00002002', DATEADD(MONTH, -2, @D), '1001', 0, 250000, 250000, 'Setoran premi 1', 'Auto', 'KSR01', ''),
    ('TBB000006', '00002002', DATEADD(MONTH, -1, @D), '1001', 0, 250000, 500000, 'Setoran premi 2', 'Auto', 'KSR01', '');

-- Credit lines: Agus owes 3,000,000 of 10,000,000; Made's line is unused.
INSERT INTO KRK_Nasabah VALUES
    ('00003001', '00003', 1.25, 0.25, DATEADD(MONTH, -6, @D), 12, DATEADD(MONTH, 6, @D), 10000000, 100000, 10000, 0,
     'PK/RC/0001', 'BPKB Honda Vario DK 1234 AB', 0, 1, '1302', 0, 50000),
    ('00003002', '00006', 1.5, 0, DATEADD(MONTH, -1, @D), 12, DATEADD(MONTH, 11, @D), 5000000, 50000, 10000, 0,
     'PK/RC/0002', 'SHM No. 1123 Kediri', 0, 1, '1302', 250000, 25000);

INSERT INTO KRK_Transaksi VALUES
    ('KRK000001', '00003001', DATEADD(MONTH, -6, @D), '2001', 4000000, 0, 4000000, 'Tarikan RC', 'Auto', 'ADM01', 93015000, '1101.01'),
    ('KRK000002', '00003001', DATEADD(MONTH, -2, @D), '1001', 0, 1000000, 3000000, 'Setoran RC', 'Auto', 'ADM01', 101220000, '1101.01');

-- Loans, one of each kind, plus a new one with no payment yet and one paid off (Sisa 0).
--   00004001 Siti, Menetap, 8 months old, 3 instalments paid: 5 months due; auto-debit from a
--            savings account that is too small; the 3rd payment left 20,000 interest unpaid.
--   00004002 Budi, Anuitas, 3 months old, 3 instalments paid: up to date; auto-debit possible.
--   00004003 Agus, Harian, 100 days, paid on days 10 and 20; pledged savings 00001003.
--   00004004 Dewi, Harian Menetap, 60 days, paid on day 7.
INSERT INTO PIUTANG_B_Nasabah (No_Rek, No_ID, Bunga, Jenis, Pinjaman, Angsuran, Realisasi, JW, JT, Status, Adm,
        Tab_Wajib, Jaminan, Jurnal_ID, Materai, Data_Lama, TBS_Rek, No_PK, Sektor, Alokasi, Notaris, Asuransi) VALUES
    ('00004001', '00002', 2, 'Menetap', 6000000, 500000, DATEADD(MONTH, -8, @D), 12, DATEADD(MONTH, 4, @D), 3, 60000,
     50000, 'BPKB Yamaha Mio DK 5521 CF', '1301', 10000, 0, '00001002', 'PK/0001', 'Pertanian', 'Modal Kerja', 0, 60000),
    ('00004002', '00001', 1.5, 'Anuitas', 12000000, 1100200, DATEADD(MONTH, -3, @D), 12, DATEADD(MONTH, 9, @D), 1, 120000,
     100000, 'SHM No. 2231 Denpasar Barat', '1301', 10000, 0, '00001001', 'PK/0002', 'Perdagangan', 'Modal Kerja', 250000, 120000),
    ('00004003', '00003', 3, 'Harian', 2000000, 20000, DATEADD(DAY, -30, @D), 100, DATEADD(DAY, 70, @D), 1, 20000,
     0, 'Tabungan 00001003', '1303', 10000, 0, NULL, 'PK/0003', 'Perdagangan', 'Modal Kerja', 0, 0),
    ('00004004', '00004', 3, 'Harian Menetap', 3000000, 50000, DATEADD(DAY, -15, @D), 60, DATEADD(DAY, 45, @D), 1, 30000,
     0, 'BPKB Honda Beat DK 7788 KX', '1303', 10000, 0, NULL, 'PK/0004', 'Jasa', 'Konsumtif', 0, 0),
    ('00004005', '00006', 1.8, 'Menetap', 5000000, 500000, DATEADD(MONTH, -1, @D), 10, DATEADD(MONTH, 9, @D), 1, 50000,
     50000, 'BPKB Toyota Avanza DK 1010 FA', '1301', 10000, 0, NULL, 'PK/0005', 'Jasa', 'Investasi', 150000, 50000),
    ('00004006', '00005', 2, 'Menetap', 1500000, 500000, DATEADD(MONTH, -5, @D), 3, DATEADD(MONTH, -2, @D), 1, 15000,
     0, '-', '1301', 10000, 0, NULL, 'PK/0006', 'Jasa', 'Konsumtif', 0, 0);

INSERT INTO PIUTANG_B_Header VALUES
    ('PB0000001', '00004001', 1, DATEADD(MONTH, -7, @D), DATEADD(MONTH, -7, @D), 500000, 120000, 0, 620000, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000002', '00004001', 2, DATEADD(MONTH, -6, @D), DATEADD(MONTH, -6, @D), 500000, 120000, 0, 620000, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000003', '00004001', 3, DATEADD(DAY, 3, DATEADD(MONTH, -5, @D)), DATEADD(MONTH, -5, @D), 500000, 100000, 0, 600000, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000004', '00004002', 1, DATEADD(MONTH, -2, @D), DATEADD(MONTH, -2, @D), 920200, 180000, 0, 1100200, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000005', '00004002', 2, DATEADD(MONTH, -1, @D), DATEADD(MONTH, -1, @D), 934003, 166197, 0, 1100200, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000006', '00004002', 3, DATEADD(DAY, -2, @D), @D, 948013, 152187, 0, 1100200, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000007', '00004003', 10, DATEADD(DAY, -20, @D), DATEADD(DAY, -20, @D), 200000, 20000, 0, 220000, 'Auto', '10 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000008', '00004003', 20, DATEADD(DAY, -10, @D), DATEADD(DAY, -10, @D), 200000, 18000, 0, 218000, 'Auto', '10 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000009', '00004004', 7, DATEADD(DAY, -8, @D), DATEADD(DAY, -8, @D), 350000, 21000, 0, 371000, 'Auto', '7 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000010', '00004006', 1, DATEADD(MONTH, -4, @D), DATEADD(MONTH, -4, @D), 500000, 30000, 0, 530000, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000011', '00004006', 2, DATEADD(MONTH, -3, @D), DATEADD(MONTH, -3, @D), 500000, 30000, 0, 530000, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01'),
    ('PB0000012', '00004006', 3, DATEADD(MONTH, -2, @D), DATEADD(MONTH, -2, @D), 500000, 30000, 0, 530000, 'Auto', '1 X Angsuran', 'ADM01', NULL, '1101.01');

INSERT INTO PIUTANG_B_Kurang VALUES ('PB0000003', '00004001', 3, DATEADD(DAY, 3, DATEADD(MONTH, -5, @D)), 20000, 0);
