package dao

/** The database's third DAO; it has no table and no query. */
interface CacheDao

class CacheDaoImpl : CacheDao
