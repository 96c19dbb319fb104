// Stand-in for Amazon S3 (the app's bucket ralsarel-vault): s3rver over TLS on 127.0.0.1:4569,
// with what the aws-android-sdk's uploads need and s3rver 3.7.1 lacks: request bodies sent as
// SigV4 streaming uploads (aws-chunked: "<hex size>;chunk-signature=...\r\n<data>\r\n" ... "0;...")
// are decoded before s3rver stores them, and a multipart upload's parts can be listed (the
// TransferManager does so before sending parts) and the upload aborted.
// Started by stubs/start.sh: node s3.js <data dir> <tls dir>.
const fs = require('fs');
const path = require('path');
const { Transform } = require('stream');
const S3rver = require('s3rver');

class AwsChunkedDecoder extends Transform {
  constructor() {
    super();
    this.buffer = Buffer.alloc(0);
    this.remaining = -1; // bytes of the current chunk still to pass on; -1 = reading a header
  }

  _transform(data, encoding, callback) {
    this.buffer = Buffer.concat([this.buffer, data]);
    for (;;) {
      if (this.remaining < 0) {
        const end = this.buffer.indexOf('\r\n');
        if (end < 0) break;
        this.remaining = parseInt(this.buffer.subarray(0, end).toString().split(';')[0], 16);
        this.buffer = this.buffer.subarray(end + 2);
      }
      // a chunk's data is followed by CRLF; the last chunk is empty
      if (this.buffer.length < this.remaining + 2) break;
      if (this.remaining > 0) this.push(this.buffer.subarray(0, this.remaining));
      this.buffer = this.buffer.subarray(this.remaining + 2);
      this.remaining = -1;
    }
    callback();
  }
}

const [directory, tls] = process.argv.slice(2);
const server = new S3rver({
  address: '127.0.0.1',
  port: 4569,
  directory,
  key: fs.readFileSync(path.join(tls, 'key.pem')),
  cert: fs.readFileSync(path.join(tls, 'cert.pem')),
  configureBuckets: [{ name: 'ralsarel-vault' }],
});

// ListParts (GET ?uploadId) and AbortMultipartUpload (DELETE ?uploadId) over s3rver's upload dirs
async function multipart(ctx) {
  const [, bucket, ...key] = decodeURIComponent(ctx.path).split('/');
  const dir = path.join(server.store.getResourcePath(bucket, undefined, 'uploads'), ctx.query.uploadId);
  if (!fs.existsSync(dir)) {
    ctx.status = 404;
    ctx.type = 'application/xml';
    ctx.body = '<?xml version="1.0" encoding="UTF-8"?>\n<Error><Code>NoSuchUpload</Code></Error>';
  } else if (ctx.method === 'DELETE') {
    fs.rmSync(dir, { recursive: true });
    ctx.status = 204;
  } else {
    const parts = fs.readdirSync(dir).filter(f => /^\d+$/.test(f)).map(Number).sort((a, b) => a - b);
    const xml = parts.map(n => {
      const file = path.join(dir, String(n));
      const md5 = fs.readFileSync(file + '.md5', 'utf8');
      const stat = fs.statSync(file);
      return `<Part><PartNumber>${n}</PartNumber><LastModified>${stat.mtime.toISOString()}</LastModified>` +
        `<ETag>"${md5}"</ETag><Size>${stat.size}</Size></Part>`;
    });
    ctx.type = 'application/xml';
    ctx.body = '<?xml version="1.0" encoding="UTF-8"?>\n' +
      '<ListPartsResult xmlns="http://s3.amazonaws.com/doc/2006-03-01/">' +
      `<Bucket>${bucket}</Bucket><Key>${key.join('/')}</Key><UploadId>${ctx.query.uploadId}</UploadId>` +
      `<PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>${parts.length ? parts[parts.length - 1] : 0}</NextPartNumberMarker>` +
      `<MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>${xml.join('')}</ListPartsResult>`;
  }
}

server.middleware.unshift((ctx, next) => {
  if (ctx.query.uploadId && (ctx.method === 'GET' || ctx.method === 'DELETE')) return multipart(ctx);
  if (/^STREAMING-/.test(ctx.get('x-amz-content-sha256'))) ctx.req = ctx.req.pipe(new AwsChunkedDecoder());
  return next();
});
server.run().then(() => console.log('s3rver listening on https://127.0.0.1:4569'));
